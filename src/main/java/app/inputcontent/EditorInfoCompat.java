/*
 * Puts the editor's surrounding text and selection into EditorInfo extras under the androidx keys,
 * creating the extras bundle when it is missing. EMPTY_ARRAY provides one shared zero-length
 * array.
 */
package app.inputcontent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoCompat {

	public static final String[] EMPTY_ARRAY = new String[0];

	public static void setSurroundingText(EditorInfo editor, CharSequence text, int cursor, int anchor) {
		if (editor.extras == null) {
			editor.extras = new Bundle();
		}
		// Copies the text, with its spans, into a new builder; null text is stored as null.
		SpannableStringBuilder surroundingText = text != null ? new SpannableStringBuilder(text) : null;
		editor.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surroundingText);
		// cursor goes under the head key and anchor under the end key.
		editor.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", cursor);
		editor.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", anchor);
	}

}
