/*
 * Builds a sidebar list from the fragment's arguments: a back row, three HSV sliders and a
 * random-colour action. The slider values are the only colour state, with hue 0–360 and saturation
 * and value scaled to 0–255. Each change rebuilds the saturation and value gradients from the hue
 * and then reports the recomputed colour.
 */
package colorpicker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.launcher.thangmath.R;

import java.util.ArrayList;

import action.ActionItem;
import app.launcher2.GradientFactory;
import app.sidebar.BaseSidebarFragment;
import button.ButtonItem;
import kotlin.jvm.functions.Function1;
import slider.SliderItem;

/**
 * Colour page pushed by the folder background menu: hue, saturation and value sliders over their
 * gradients, starting from "arg-color". Every change hands the new colour (an Integer) to
 * onColorSelected; the back row returns to the menu.
 */
public class ColorPickerDialogFragment extends BaseSidebarFragment {
    public static final int DEFAULT_COLOR = Color.parseColor("#3c4c6d");

    public Function1<Object, ?> onColorSelected;
    public SliderItem hueItem;
    public SliderItem saturationItem;
    public SliderItem valueItem;

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        // With no arguments, or no "arg-color", the picker starts from DEFAULT_COLOR.
        int color = arguments.getInt("arg-color", DEFAULT_COLOR);
        float[] hsv = new float[3];
        // colorToHSV yields saturation and value in 0..1, which are scaled by 255 and truncated.
        // For example, a saturation of 0.5 becomes 127.
        Color.colorToHSV(color, hsv);

        ArrayList<Object> items = new ArrayList<>();
        items.add(new ButtonItem(R.layout.item_sidebar_back, null, Boolean.TRUE,
                () -> getParentFragmentManager().popBackStack()));
        hueItem = new SliderItem(null, null, getString(R.string.menu_item_background_color_hue), (int) hsv[0], 0, 360, 5,
                false, value -> onSliderChanged(), GradientFactory.createRainbowGradient(requireContext()));
        saturationItem = new SliderItem(null, null, getString(R.string.menu_item_background_color_saturation),
                (int) (hsv[1] * 255), 0, 255, 5, false, value -> onSliderChanged(), null);
        valueItem = new SliderItem(null, null, getString(R.string.menu_item_background_color_value),
                (int) (hsv[2] * 255), 0, 255, 5, false, value -> onSliderChanged(), null);
        items.add(hueItem);
        items.add(saturationItem);
        items.add(valueItem);
        items.add(new ActionItem(null, null, null, getString(R.string.dialog_item_background_color_random_color), null,
                false, this::pickRandomColor, null, false));
        // The gradients are built before setItems, so the sliders show them the first time the
        // list is drawn.
        updateGradients();
        setItems(0, (java.util.List) items);
    }

    /** The colour the three sliders describe, fully opaque. */
    public final int currentColor() {
        // Dividing by 255 undoes the slider scaling. Because of the earlier truncation, the colour
        // read back can differ slightly from "arg-color": 127 gives about 0.498, not 0.5.
        return Color.HSVToColor(new float[]{hueItem.value, saturationItem.value / 255f, valueItem.value / 255f});
    }

    public final void onSliderChanged() {
        updateGradients();
        report();
    }

    public final void pickRandomColor() {
        java.util.Random random = new java.util.Random();
        // nextInt(361) covers 0 to 360 inclusive. The next two lines keep saturation and value
        // between 128 and 255.
        hueItem.value = random.nextInt(361);
        saturationItem.value = 128 + random.nextInt(128);
        valueItem.value = 128 + random.nextInt(128);
        // The hue item is refreshed here because onSliderChanged only refreshes the saturation and
        // value items.
        updateItem(hueItem);
        onSliderChanged();
    }

    private void updateGradients() {
        // The hue at full saturation and value is the colour that both the white fade and the
        // black fade are built from.
        int pure = Color.HSVToColor(new float[]{hueItem.value, 1f, 1f});
        saturationItem.gradient = GradientFactory.createWhiteFadeGradient(requireContext(), pure);
        valueItem.gradient = GradientFactory.createBlackFadeGradient(requireContext(), pure);
        updateItem(saturationItem);
        updateItem(valueItem);
    }

    private void report() {
        // Without a callback, changes still move the sliders but nothing is reported.
        if (onColorSelected != null) {
            onColorSelected.invoke(currentColor());
        }
    }
}
