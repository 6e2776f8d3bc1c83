package app.filepicker.filter;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Accepts files whose name (target 1) or whole path (target 0) matches a regular expression.
 * Folders always pass unless {@code filterDirectories} is set, so the picker can still open them.
 */
public final class PatternFileFilter extends PathFilter {
    private static final long serialVersionUID = 1L;

    public static final int TARGET_PATH = 0;
    public static final int TARGET_NAME = 1;

    public final Pattern pattern;
    public final boolean filterDirectories;
    public final int target;

    public PatternFileFilter(Pattern pattern, boolean filterDirectories, int target) {
        this.pattern = pattern;
        this.filterDirectories = filterDirectories;
        this.target = target;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory() && !filterDirectories) {
            return true;
        }
        String subject = target == TARGET_NAME ? file.getName() : file.getPath();
        return pattern.matcher(subject).matches();
    }
}
