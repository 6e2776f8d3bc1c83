package app.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * Helper that adds emoji processing to a TextView.
 */
public final class EmojiTextHelper {

    public final EmojiHelperBase impl;

    public EmojiTextHelper(TextView textView) {
        // Null is rejected up front, because every helper path dereferences the view.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }

        impl = new CompatEmojiHelper(textView);
    }

    public static class EmojiHelperBase {
        /**
         * Filters the input filter list and removes the EmojiInputFilter if this view is disabled
         * or adds the EmojiInputFilter if this view is enabled.
         *
         * @param filters input filter list that will be set on the calling text view
         */
        public InputFilter[] applyFilters(InputFilter[] filters) {
            throw null;
        }

        /**
         * Applies the emoji transformation method when called with true.
         *
         * @param transformEnabled whether the emoji transformation method shall be applied on top of
         *                         current transformation method
         */
        public void setTransformEnabled(boolean transformEnabled) {
            throw null;
        }

        /**
         * Set whether the EmojiInputFilter and emoji transformation method added to this view
         * should be enabled.
         *
         * @param enabled whether the EmojiInputFilter and emoji transformation method added to this
         *                view should be enabled.
         */
        public void setEnabled(boolean enabled) {
            throw null;
        }
    }

    /**
     * Forwards to {@link EnabledEmojiHelper} only once the emoji library has an instance.
     */
    public static final class CompatEmojiHelper extends EmojiHelperBase {
        public final EnabledEmojiHelper delegate;

        public CompatEmojiHelper(TextView textView) {
            delegate = new EnabledEmojiHelper(textView);
        }

        @Override
        public final void setTransformEnabled(boolean transformEnabled) {
            // Without a configured EmojiCompat, a transform request is dropped rather than recorded.
            if (androidx.emoji2.text.EmojiCompat.isConfigured()) {
                delegate.setTransformEnabled(transformEnabled);
            }
        }

        @Override
        public final void setEnabled(boolean enabled) {
            if (androidx.emoji2.text.EmojiCompat.isConfigured()) {
                delegate.setEnabled(enabled);
            } else {
                // Only the flag is stored. Filters and the transformation stay untouched until a
                // call made while EmojiCompat is configured.
                delegate.enabled = enabled;
            }
        }

        @Override
        public final InputFilter[] applyFilters(InputFilter[] filters) {
            // The caller's array is returned as the same instance.
            if (!androidx.emoji2.text.EmojiCompat.isConfigured()) {
                return filters;
            }

            return delegate.applyFilters(filters);
        }
    }

    /**
     * Adds or removes the emoji input filter and transformation method on the TextView.
     */
    public static final class EnabledEmojiHelper extends EmojiHelperBase {
        public final TextView textView;
        public boolean enabled;
        public final EmojiInputFilter filter;

        public EnabledEmojiHelper(TextView textView) {
            this.textView = textView;
            // Helpers start enabled.
            this.enabled = true;
            this.filter = new EmojiInputFilter(textView);
        }

        @Override
        public final InputFilter[] applyFilters(InputFilter[] filters) {
            // When disabled, every EmojiInputFilter is removed, including ones owned by other
            // helpers. For example, [A, E1, B, E2] becomes [A, B].
            if (!enabled) {
                // remove every EmojiInputFilter from the list
                final SparseArray<InputFilter> emojiFilters = new SparseArray<>(1);
                for (int index = 0; index < filters.length; index++) {
                    final InputFilter inputFilter = filters[index];
                    if (inputFilter instanceof EmojiInputFilter) {
                        emojiFilters.put(index, inputFilter);
                    }
                }
                // With no match, the original array instance is returned.
                if (emojiFilters.size() != 0) {
                    final int length = filters.length;
                    final InputFilter[] newInputFilters =
                            new InputFilter[filters.length - emojiFilters.size()];
                    int newIndex = 0;
                    for (int index = 0; index < length; index++) {
                        if (emojiFilters.indexOfKey(index) < 0) {
                            newInputFilters[newIndex] = filters[index];
                            newIndex++;
                        }
                    }
                    filters = newInputFilters;
                }
                return filters;
            }

            // add this helper's filter only once
            boolean containsFilter = false;
            // This is an identity check, so a different EmojiInputFilter already in the list does
            // not count.
            for (InputFilter inputFilter : filters) {
                if (inputFilter == this.filter) {
                    containsFilter = true;
                    break;
                }
            }

            // This filter is appended last, after all existing filters.
            if (!containsFilter) {
                final InputFilter[] newInputFilters =
                        new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, newInputFilters, 0, filters.length);
                newInputFilters[filters.length] = this.filter;
                return newInputFilters;
            }

            return filters;
        }

        @Override
        public final void setTransformEnabled(boolean transformEnabled) {
            // Passing false does nothing. Removal happens only through setEnabled(false).
            if (transformEnabled) {
                updateTransformationMethod();
            }
        }

        @Override
        public final void setEnabled(boolean enabled) {
            // The flag is set first because both following calls read it.
            this.enabled = enabled;
            updateTransformationMethod();
            final TextView textView = this.textView;
            textView.setFilters(applyFilters(textView.getFilters()));
        }

        public final void updateTransformationMethod() {
            final TextView textView = this.textView;
            final TransformationMethod transformationMethod = textView.getTransformationMethod();
            final TransformationMethod updatedTransformationMethod;
            if (this.enabled) {
                // A password transformation is never wrapped, and an existing emoji wrapper is
                // never wrapped twice.
                if (!(transformationMethod instanceof EmojiTransformationMethod) &&
                        !(transformationMethod instanceof PasswordTransformationMethod)) {
                    updatedTransformationMethod =
                            new EmojiTransformationMethod(transformationMethod);
                } else {
                    updatedTransformationMethod = transformationMethod;
                }
            } else {
                // Disabling removes one wrapper layer, restoring the wrapped method, which may be
                // null.
                if (transformationMethod instanceof EmojiTransformationMethod) {
                    updatedTransformationMethod = ((EmojiTransformationMethod) transformationMethod)
                            .originalTransformationMethod;
                } else {
                    updatedTransformationMethod = transformationMethod;
                }
            }

            textView.setTransformationMethod(updatedTransformationMethod);
        }
    }
}
