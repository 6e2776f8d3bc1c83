package app.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;

/** Accepts directories, so a file browser can go down into them. */
public final class DirectoryFilter implements FileFilter, Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean accept(File file) {
        return file != null && file.isDirectory();
    }
}
