/*
 * Input filter that runs typed text through EmojiCompat. Once emoji data has loaded, each inserted
 * range is processed on the spot. While loading is still under way, the filter registers a single
 * EmojiRefreshCallback. That callback later re-processes the view's whole text, but only if this
 * filter is still installed and the view is attached.
 */
package app.emoji;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * InputFilter that can be added to the EditText via setFilters to process all input sequences.
 */
public final class EmojiInputFilter implements InputFilter {
    /**
     * Created lazily on the first filter call made before loading finishes, then reused for every
     * later registration.
     */
    public EmojiRefreshCallback refreshCallback;
    public final TextView textView;

    public static final class EmojiRefreshCallback extends EmojiCompat.InitCallback {
        /**
         * Weak references keep the callback, which EmojiCompat holds, from keeping the view or the
         * filter alive.
         */
        public final WeakReference viewRef;
        public final WeakReference filterRef;

        public EmojiRefreshCallback(TextView view, EmojiInputFilter inputFilter) {
            viewRef = new WeakReference(view);
            filterRef = new WeakReference(inputFilter);
        }

        // Re-processes the whole text once emoji data is available, keeping the selection.
        @Override
        public final void onInitialized() {
            TextView view = (TextView) viewRef.get();
            InputFilter inputFilter = (InputFilter) filterRef.get();
            boolean found = false;
            // Identity search: the refresh runs only if this exact filter is still among the
            // view's filters, so a filter removed meanwhile, or a view that has been collected,
            // leaves the text alone.
            if (inputFilter != null && view != null) {
                InputFilter[] filterList = view.getFilters();
                if (filterList != null) {
                    for (int index = 0; index < filterList.length; index++) {
                        if (filterList[index] == inputFilter) {
                            found = true;
                            break;
                        }
                    }
                }
            }
            if (!found) {
                return;
            }
            if (view.isAttachedToWindow()) {
                CharSequence charSequence = view.getText();
                EmojiCompat emojiCompat = EmojiCompat.get();
                int textLength = charSequence == null ? 0 : charSequence.length();
                CharSequence processed = emojiCompat.process(charSequence, 0, textLength);
                if (charSequence != processed) {
                    int selectionStart = Selection.getSelectionStart(processed);
                    int selectionEnd = Selection.getSelectionEnd(processed);
                    view.setText(processed);
                    if (processed instanceof Spannable) {
                        Spannable spannable = (Spannable) processed;
                        // When both ends are valid, the range is restored. When only one is valid,
                        // the cursor collapses there, so start 3 with end -1 gives a cursor at 3.
                        // When neither is valid, no selection is set.
                        if (selectionStart >= 0 && selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionStart, selectionEnd);
                        } else if (selectionStart >= 0) {
                            Selection.setSelection(spannable, selectionStart);
                        } else if (selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionEnd);
                        }
                    }
                }
            }
        }
    }

    /**
     * @param view that should be used by the filter
     */
    public EmojiInputFilter(TextView view) {
        textView = view;
    }

    @Override
    public final CharSequence filter(CharSequence charSeq, int start, int end, Spanned spanned, int dstart, int dend) {
        TextView textView = this.textView;
        if (textView.isInEditMode()) {
            return charSeq;
        }
        // EmojiCompat load states: 1 (succeeded) processes the range now. 0 (loading) and 3
        // (default) fall through to register the refresh callback. Any other value, such as 2
        // (failed), returns the text unchanged.
        int loadState = EmojiCompat.get().getLoadState();
        if (loadState != 0) {
            if (loadState != 1) {
                if (loadState != 3) {
                    return charSeq;
                }
            } else {
                boolean shouldProcess =
                        !(dend == 0 && dstart == 0 && spanned.length() == 0 && charSeq == textView.getText());
                if (shouldProcess && charSeq != null) {
                    // The returned text replaces only source[start, end), so a partial range is
                    // cut out first; for source "abcd" with start 1 and end 3, only "bc" is
                    // processed.
                    if (start != 0 || end != charSeq.length()) {
                        charSeq = charSeq.subSequence(start, end);
                    }
                    return EmojiCompat.get()
                            .process(charSeq, 0, charSeq.length());
                }
                return charSeq;
            }
        }
        EmojiCompat emojiCompat = EmojiCompat.get();
        EmojiRefreshCallback refreshCallback = this.refreshCallback;
        if (refreshCallback == null) {
            EmojiRefreshCallback emojiRefreshCallbackNew =
                    new EmojiRefreshCallback(textView, this);
            this.refreshCallback = emojiRefreshCallbackNew;
            refreshCallback = this.refreshCallback;
        }
        // Registration happens on every call made during loading, always with the same callback
        // object.
        emojiCompat.registerInitCallback(refreshCallback);
        return charSeq;
    }
}
