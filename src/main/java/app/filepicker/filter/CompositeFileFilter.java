package app.filepicker.filter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Accepts a file when any of its filters accepts it (e.g. directories or images). The filters must
 * be Serializable for the composite to travel in arguments ("arg_filter").
 */
public class CompositeFileFilter extends PathFilter {
    private static final long serialVersionUID = 1L;

    public final ArrayList<FileFilter> filters;

    public CompositeFileFilter(List<FileFilter> filters) {
        this.filters = new ArrayList<>(filters);
    }

    @Override
    public boolean accept(File file) {
        for (FileFilter filter : filters) {
            if (filter.accept(file)) {
                return true;
            }
        }
        return false;
    }
}
