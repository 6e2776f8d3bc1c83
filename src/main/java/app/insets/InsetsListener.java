/*
 * Like InsetsCallback, but also receives the view the insets apply to.
 */
package app.insets;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener {
    WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets);
}
