/*
 * Static wrappers around single platform calls for bar behaviour and editor text.
 */
package app.insets;

import android.view.WindowInsetsController;
import android.view.inputmethod.EditorInfo;

public final class WindowInsetsHelper {
    // Behavior 2 shows transient system bars on swipe
    public static void setTransientBarsBySwipe(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(2);
    }

    public static void setInitialSurroundingText(EditorInfo info, CharSequence sequence) {
        // Offset 0 marks the given text as starting at the beginning of the editor's content.
        info.setInitialSurroundingSubText(sequence, 0);
    }
}
