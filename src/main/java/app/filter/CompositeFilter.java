package app.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Accepts a file when any of its filters accepts it (e.g. directories or images). Serializable,
 * as it travels as the "arg_filter" intent extra; the filters in it must be serializable too.
 */
public final class CompositeFilter implements FileFilter, Serializable {
    private static final long serialVersionUID = 1L;

    public final ArrayList<FileFilter> filters;

    public CompositeFilter(List<FileFilter> filters) {
        this.filters = new ArrayList<>(filters);
    }

    @Override
    public boolean accept(File file) {
        for (FileFilter filter : this.filters) {
            if (filter.accept(file)) {
                return true;
            }
        }
        return false;
    }
}
