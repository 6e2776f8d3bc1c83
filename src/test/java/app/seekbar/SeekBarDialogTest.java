package app.seekbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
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
 * J40: the widget scale dialog (1 to 300 in steps of 5) moves one step per D-pad press, snaps the
 * value down to a step, stops at the top end, shows the value and hands it to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeekBarDialogTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void pressRight(SeekBarDialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    @Test
    public void dpadRightMovesOneStepUpToTheMaximum() {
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
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // 102 snaps down to 100; one press right gives 105.
        assertEquals(100, slider.getValue());
        pressRight(dialog);
        assertEquals(105, slider.getValue());
        assertEquals("105", ((TextView) slider.findViewById(R.id.value)).getText().toString());
        assertEquals(Integer.valueOf(105), reported.get(0));

        // At the top end another press stays at 300.
        slider.setValue(300);
        pressRight(dialog);
        assertEquals(300, slider.getValue());
    }
}
