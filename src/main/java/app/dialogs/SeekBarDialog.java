package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.h0_2;

import com.launcher.thangmath.R;

import ca.pelrafen.atvlauncher.widget.SeekBarTitleView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Dialog with two titled sliders, X and Y (the widget position dialog). Every move of either
 * slider hands both values to {@link #onValuesChanged}; the button closes the dialog.
 * views: a root, b close button, c X slider, d Y slider.
 */
public class SeekBarDialog extends Dialog {
    public final h0_2 views;
    public Function2<? super Integer, ? super Integer, Unit> onValuesChanged;

    public SeekBarDialog(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_position, null, false);
        SeekBarTitleView x = root.findViewById(R.id.position_x);
        SeekBarTitleView y = root.findViewById(R.id.position_y);
        View close = root.findViewById(R.id.close_button);
        views = new h0_2(root, close, x, y);
        x.setTitle(R.string.dialog_position_x);
        x.setMinValue(0);
        x.setMaxValue(100);
        x.setStep(1);
        y.setTitle(R.string.dialog_position_y);
        y.setMinValue(0);
        y.setMaxValue(100);
        y.setStep(1);
        x.setOnSeekBarChange(new SeekBarTitleValueHandler(this));
        y.setOnSeekBarChange(new SeekBarTitleChangeHandler(this));
        close.setOnClickListener(new DismissClickListener(this, 0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(views.a);
        views.c.requestFocus();
    }
}
