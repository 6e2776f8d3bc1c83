package app.inputcontent;

import android.os.Bundle;

/**
 * Listener that gets content an input method commits (the app's counterpart of
 * androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener). Returns true
 * when it consumed the content.
 */
public interface Callback {
    boolean commitContentCompat(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
}
