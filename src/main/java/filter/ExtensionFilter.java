package filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;

/**
 * The folder background browser's filter (folder/FolderFragment): folders, to browse into, and the
 * files with one of the given extensions. Unlike app.filter.ExtensionFilter it lets folders pass.
 */
public final class ExtensionFilter implements FileFilter, Serializable {
    private static final long serialVersionUID = 1L;
    public final app.filter.ExtensionFilter files;

    public ExtensionFilter(String[] extensions, boolean caseSensitive, int kind) {
        this.files = new app.filter.ExtensionFilter(extensions, caseSensitive, kind);
    }

    @Override
    public boolean accept(File file) {
        return file != null && (file.isDirectory() || files.accept(file));
    }
}
