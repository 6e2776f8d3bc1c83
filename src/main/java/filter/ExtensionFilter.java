package filter;

import app.filepicker.filter.CompositeFileFilter;
import app.filter.DirectoryFilter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.Arrays;

/**
 * The folder background browser's filter (folder/FolderFragment): folders, to browse into, and the
 * files with one of the given extensions, as the tile icon browser combines them. Unlike
 * app.filter.ExtensionFilter it lets folders pass.
 */
public final class ExtensionFilter implements FileFilter, Serializable {
    private static final long serialVersionUID = 1L;
    public final CompositeFileFilter filter;

    public ExtensionFilter(String[] extensions, boolean caseSensitive, int kind) {
        this.filter = new CompositeFileFilter(Arrays.asList(new DirectoryFilter(),
                new app.filter.ExtensionFilter(extensions, caseSensitive, kind)));
    }

    @Override
    public boolean accept(File file) {
        return filter.accept(file);
    }
}
