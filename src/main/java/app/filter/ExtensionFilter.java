package app.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.Locale;

/**
 * Accepts regular files whose extension (the part after the last dot) is one of the given ones,
 * e.g. "mid" or "png". Directories are not accepted; combine with DirectoryFilter in a
 * CompositeFileFilter to browse them.
 */
public final class ExtensionFilter implements FileFilter, Serializable {
    private static final long serialVersionUID = 1L;

    public final String[] extensions;
    public final boolean caseSensitive;
    public final int kind;

    public ExtensionFilter(String[] extensions, boolean caseSensitive, int kind) {
        this.extensions = extensions;
        this.caseSensitive = caseSensitive;
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return false;
        }
        String extension = name.substring(dot + 1);
        for (String wanted : this.extensions) {
            if (this.caseSensitive ? extension.equals(wanted) : extension.toLowerCase(Locale.ROOT).equals(wanted.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
