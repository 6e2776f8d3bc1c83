package app.seekbar;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.launcher.thangmath.R;

import java.util.ArrayList;
import java.util.List;

import ca.pelrafen.atvlauncher.widget.SeekBarTitleView;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J40: the widget scale dialog (1 to 300 in steps of 5) moves by one step per D-pad press, snaps
 * and clamps the value, shows it and hands it to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeekBarDialogTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dpadMovesOneStepAndClampsAtTheEnds() {
        SeekBarDialog dialog = new SeekBarDialog(context);
        SeekBarTitleView slider = dialog.binding.seekBar;
        slider.setMinValue(1);
        slider.setMaxValue(300);
        slider.setStep(5);
        slider.setValue(102);
        List<Integer> reported = new ArrayList<>();
        slider.setOnSeekBarChange(value -> {
            reported.add(value);
            return Unit.INSTANCE;
        });

        // 102 snaps down to 100; one press right gives 105.
        assertEquals(100, slider.getValue());
        slider.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(105, slider.getValue());
        assertEquals("105", ((TextView) slider.findViewById(R.id.value)).getText().toString());

        // At the top end another press stays at 300.
        slider.setValue(300);
        slider.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(300, slider.getValue());

        assertEquals(Integer.valueOf(105), reported.get(0));
    }
}
