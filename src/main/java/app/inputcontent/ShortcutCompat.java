/*
 * Thin helpers: one loads a shortcut's badged icon at a fixed density of 480; the other stores the
 * given MIME type array itself, uncopied, on the EditorInfo.
 */
package app.inputcontent;

import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.view.inputmethod.EditorInfo;

public final class ShortcutCompat {

	public static Drawable getBadgedIcon(final LauncherApps launcher, final ShortcutInfo shortcut) {
		return launcher.getShortcutBadgedIconDrawable(shortcut, 480);
	}

	public static void setContentMimeTypes(final EditorInfo editor, final String[] mimeTypes) {
		editor.contentMimeTypes = mimeTypes;
	}

}
