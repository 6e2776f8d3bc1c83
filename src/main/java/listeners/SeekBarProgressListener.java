package listeners;

import android.widget.SeekBar;

import ca.pelrafen.atvlauncher.widget.SeekBarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes each progress change of a SeekBarView on to its onSeekBarChange callback as the bar's
 * value (min-offset and snapped to the step), not as the raw progress.
 */
public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekBarView seekBar;

    public SeekBarProgressListener(SeekBarView seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        Function1<Integer, Unit> callback = seekBar.getOnSeekBarChange();
        if (callback != null) {
            callback.invoke(seekBar.getValue());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
