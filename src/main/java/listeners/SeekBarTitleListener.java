package listeners;

import android.widget.TextView;

import ca.pelrafen.atvlauncher.widget.SeekBarTitleView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Value callback of the seek bar inside a SeekBarTitleView: shows the new value in the value label
 * and hands it on to the title view's own onSeekBarChange callback.
 */
public final class SeekBarTitleListener implements Function1<Integer, Unit> {
    public final SeekBarTitleView view;

    public SeekBarTitleListener(SeekBarTitleView view) {
        this.view = view;
    }

    @Override
    public Unit invoke(Integer value) {
        ((TextView) view.binding.d).setText(String.valueOf(value));
        Function1<Integer, Unit> callback = view.getOnSeekBarChange();
        if (callback != null) {
            callback.invoke(value);
        }
        return Unit.INSTANCE;
    }
}
