/*
 * Reads both current values from the owner's views, the SeekBarTitleView in c first and the one in
 * d second, and passes them to onValuesChanged. It does nothing when that callback is null. The
 * value argument is not read, so the body matches SeekBarTitleChangeHandler.
 */
package app.dialogs;

import androidx.fragment.app.h0_2;

import ca.pelrafen.atvlauncher.widget.SeekBarTitleView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SeekBarTitleValueHandler extends Lambda<Unit> implements Function1<Number, Unit> {
    public final SeekBarDialog owner;

    public SeekBarTitleValueHandler(SeekBarDialog seekBarDialog) {
        super(1);
        this.owner = seekBarDialog;
    }

    @Override
    public final Unit invoke(Number value) {
        Function2<? super Integer, ? super Integer, Unit> function2 = this.owner.onValuesChanged;
        if (function2 != null) {
            h0_2 views = this.owner.views;
            function2.invoke(((SeekBarTitleView) views.c).getValue(), ((SeekBarTitleView) views.d).getValue());
        }
        return Unit.INSTANCE;
    }
}
