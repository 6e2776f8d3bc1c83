package app.filter;

import app.filepicker.filter.CompositeFileFilter;

import java.io.FileFilter;
import java.util.List;

/**
 * The file picker's composite filter under the name the wallpaper page (launcher2/TaskRunnable)
 * builds it by: it travels as the picker's "arg_filter" extra.
 */
public final class CompositeFilter extends CompositeFileFilter {
    private static final long serialVersionUID = 1L;

    public CompositeFilter(List<FileFilter> filters) {
        super(filters);
    }
}
