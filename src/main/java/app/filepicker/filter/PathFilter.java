package app.filepicker.filter;

import java.io.FileFilter;
import java.io.Serializable;

/**
 * A file filter that travels in a fragment's arguments ("arg_filter") from the pick-file screen to
 * each FileBrowserFragment.
 */
public abstract class PathFilter implements FileFilter, Serializable {
    private static final long serialVersionUID = 1L;
}
