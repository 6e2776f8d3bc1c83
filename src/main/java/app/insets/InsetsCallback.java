/*
 * Receives window insets and returns the insets to pass on.
 */
package app.insets;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsCallback {
    WindowInsetsCompat applyInsets(WindowInsetsCompat insets);
}
