package action;

/**
 * Second listener of an {@link ActionItem}: told when the row gains (true) or loses (false) focus,
 * e.g. to preview the file the row stands for.
 */
public interface FileActionListener {
    void onResult(boolean focused);
}
