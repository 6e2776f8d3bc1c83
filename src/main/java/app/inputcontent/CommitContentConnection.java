/*
 * Intercepts content committed by an input method and offers it to
 * CallbackAdapter.commitContentCompat first, passing it to the wrapped connection only when the
 * adapter does not take it. All other InputConnection calls pass straight through to the wrapped
 * connection.
 */
package app.inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitContentConnection extends InputConnectionWrapper {

	public final Callback callback;

	public CommitContentConnection(InputConnection target, CallbackAdapter callback) {
		// Passing false makes the wrapper non-mutable, so its target cannot be swapped later
		// through setTarget.
		super(target, false);
		this.callback = callback;
	}

	@Override
	public final boolean commitContent(final InputContentInfo rawInfo, final int flags, final Bundle opts) {
		// The compat info is null when rawInfo is null or the API level is below 25.
		InputContentInfoCompat info = rawInfo == null ? null : Build.VERSION.SDK_INT < 25 ? null : new InputContentInfoCompat(new InputContentInfoCompat.Api25Impl(rawInfo));
		if (((CallbackAdapter) callback).commitContentCompat(info, flags, opts)) {
			return true;
		}
		// Reached when the adapter does not consume the content, so the wrapped connection still
		// gets the original call.
		return super.commitContent(rawInfo, flags, opts);
	}

}
