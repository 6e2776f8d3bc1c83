package app.insets;

/**
 * Like InsetsListener, but without the view; returns an InsetsWrapper.
 */
public interface InsetsCallback {
    InsetsWrapper applyInsets(InsetsWrapper insets);
}
