package app.insets;

import android.view.View;

/**
 * Hook that receives a view with its insets and returns an InsetsWrapper.
 */
public interface InsetsListener {
    InsetsWrapper applyInsets(View view, InsetsWrapper insets);
}
