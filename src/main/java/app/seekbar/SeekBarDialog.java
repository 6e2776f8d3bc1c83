package app.seekbar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.launcher.thangmath.R;

import app.binding.SeekBarDialogBinding;

/**
 * Small dialog with one titled slider (e.g. the widget scale). The caller sets title, range
 * and listener on {@link #binding} before show(); the button closes it.
 */
public class SeekBarDialog extends Dialog {
    public final SeekBarDialogBinding binding;

    public SeekBarDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_seekbar, null, false);
        binding = SeekBarDialogBinding.bind(view);
        binding.closeButton.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.root);
        binding.seekBar.requestFocus();
    }
}
