/*
 * Implements a color picker using hue, saturation, value and alpha sliders. currentColor holds the
 * picked color. syncItemsFromColor copies it onto the sliders, and updateColorFromItems rebuilds
 * it from them. updateItemTints repaints the saturation, value and alpha gradients from the
 * current hue. ColorActionCallback instances call these methods as rows are used and post the
 * result on rxBus. The four slider fields exist only after onViewCreated, so every helper must run
 * after it.
 */
package app.tileconfig;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.launcher.thangmath.R;

import app.dialog.ConfigDialogFragment;
import app.launcher2.GradientFactory;
import app.launcher2.Logger2;
import app.sidemenu.BaseColorFragment;
import app.bus.EventBus;
import toothpick.Toothpick;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import app.palette.ColorPalette;
import button.ButtonItem;
import action.ActionItem;
import slider.SliderItem;

import java.util.ArrayList;

public final class ColorConfigFragment extends BaseColorFragment {

    public static final int REQUEST_CODE = 0;

    /**
     * The color as a packed ARGB int; initialColor keeps the starting value for reset.
     */
    public int currentColor;
    public int initialColor;
    /**
     * Not assigned in this class; getRxBus throws while it is still null.
     */
    public EventBus rxBus;
    /**
     * Null until onViewCreated creates them; the sync and tint methods dereference them.
     */
    public SliderItem hueItem;
    public SliderItem saturationItem;
    public SliderItem valueItem;
    public SliderItem alphaItem;

    @Override
    public final int getLayoutResId() {
        return 0;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Toothpick.inject(this, Toothpick.openScope(ConfigDialogFragment.class));
        super.onAttach(context);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, bundle);
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        Bundle arguments = requireArguments();
        String[] colors = {
                "#00b592", "#6488b3", "#2e557b", "#ffde3f3c", "#ff3e59e6", "#226899", "#ffac39d5",
                "#ff7739d5", "#ffecb800", "#fff05e09", "#ff00b050", "#ffdb3367", "#ff2593df",
                "#8a8a8a", "#ffc8241e", "#bdbdbd", "#4d4d4d", "#1f9c64", "#2ffab3"
        };
        Random.Default random = Random.Default;
        Intrinsics.checkNotNullParameter(random, "random");
        // The random default is computed even when "arg_color" is present, because the argument
        // expression is evaluated first; it is used only when the key is absent.
        currentColor = arguments.getInt("arg_color", Color.parseColor(colors[random.nextInt(19)]));
        initialColor = currentColor;

        ArrayList arrayList = new ArrayList();
        String string;

        Context context1 = this.requireActivity();
        ColorActionCallback backCallback = new ColorActionCallback(this, 0);
        // Back row, handled by id 0 of ColorActionCallback.
        arrayList.add(new ButtonItem(Integer.valueOf(R.layout.item_sidebar_back), null, Boolean.TRUE, backCallback));

        context1 = this.requireActivity();
        string = context1.getResources().getString(R.string.menu_item_background_color_hue);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId)");

        ColorPalette rainbowGradient = GradientFactory.createRainbowGradient(requireContext());

        ColorActionCallback hueCallback = new ColorActionCallback(this, 1);
        // Hue uses the 0 to 360 degree range of HSV, and the starting value 0 is overwritten by
        // syncItemsFromColor below.
        hueItem = new SliderItem(null, null, string, 0, 0, 360, 5, false, hueCallback, rainbowGradient);
        arrayList.add(hueItem);

        context1 = requireActivity();
        string = context1.getResources().getString(R.string.menu_item_background_color_saturation);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId)");

        ColorActionCallback saturationCallback = new ColorActionCallback(this, 2);
        // Saturation, value and alpha sliders all use 0 to 255, which the conversion methods scale
        // to and from 0 to 1.
        saturationItem = new SliderItem(null, null, string, 0, 0, 255, 5, false, saturationCallback, null);
        arrayList.add(saturationItem);

        context1 = requireActivity();
        string = context1.getResources().getString(R.string.menu_item_background_color_value);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId)");

        ColorActionCallback valueCallback = new ColorActionCallback(this, 3);
        valueItem = new SliderItem(null, null, string, 0, 0, 255, 5, false, valueCallback, null);
        arrayList.add(valueItem);

        context1 = requireActivity();
        string = context1.getResources().getString(R.string.menu_item_background_color_alpha);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId)");

        ColorActionCallback alphaCallback = new ColorActionCallback(this, 4);
        alphaItem = new SliderItem(null, null, string, 0, 0, 255, 5, false, alphaCallback, null);
        arrayList.add(alphaItem);

        context1 = requireActivity();
        string = context1.getResources().getString(R.string.dialog_item_background_color_random_color);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId)");

        ColorActionCallback randomCallback = new ColorActionCallback(this, 5);
        // Ids 5 and 6 are the random and reset rows handled in ColorActionCallback.onClick.
        arrayList.add(new ActionItem(null, null, null, string, null, false, randomCallback, null, false));

        context1 = requireActivity();
        string = context1.getResources().getString(R.string.dialog_item_background_color_reset);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId)");

        ColorActionCallback resetCallback = new ColorActionCallback(this, 6);
        arrayList.add(new ActionItem(null, null, null, string, null, false, resetCallback, null, false));

        // Slider values must be set before tints are computed, because updateItemTints reads
        // hueItem.value; both happen before setItems so the first display is already in sync.
        syncItemsFromColor();
        updateItemTints();
        setItems(0, arrayList);
    }

    /**
     * Throws UninitializedPropertyAccessException rather than returning null.
     */
    public final EventBus getRxBus() {
        EventBus bus = rxBus;
        if (bus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rxBus");
            throw null;
        }
        return bus;
    }

    public final void syncItemsFromColor() {
        float[] hsv = new float[3];
        // For example, #ff2593df gives a hue of about 204.5 degrees, which the cast below stores
        // as 204, and an alpha of 255.
        Color.colorToHSV(currentColor, hsv);

        // The int casts truncate, so converting the sliders back can give a color that differs
        // slightly from currentColor.
        hueItem.value = (int) hsv[0];
        saturationItem.value = (int) (hsv[1] * 255);
        valueItem.value = (int) (hsv[2] * 255);
        alphaItem.value = Color.alpha(currentColor);

        updateItem(hueItem);
        updateItem(saturationItem);
        updateItem(valueItem);
        updateItem(alphaItem);
    }

    /**
     * Reverses syncItemsFromColor. For example, saturation 255 becomes 1.0 and value 128 becomes
     * about 0.502, while alpha passes through unchanged.
     */
    public final void updateColorFromItems() {
        float hue = hueItem.value / 1.0f;
        float saturation = saturationItem.value / 255.0f;
        float value = valueItem.value / 255.0f;
        int alpha = alphaItem.value;
        currentColor = Color.HSVToColor(alpha, new float[]{hue, saturation, value});
    }

    public final void updateItemTints() {
        // Fully saturated, full brightness color of the current hue
        int color = Color.HSVToColor(255, new float[]{hueItem.value / 1.0f, 1.0f, 1.0f});

        // Each of the three lower sliders gets a gradient built from that pure hue color.
        if (saturationItem != null) saturationItem.gradient = GradientFactory.createWhiteFadeGradient(requireContext(), color);

        if (valueItem != null) valueItem.gradient = GradientFactory.createBlackFadeGradient(requireContext(), color);

        if (alphaItem != null) alphaItem.gradient = GradientFactory.createFadeGradient(requireContext(), color);

        // If any slider is still null these checks throw, so the null guards above only skip the
        // gradient assignment.
        Intrinsics.checkNotNull(saturationItem);
        updateItem(saturationItem);
        Intrinsics.checkNotNull(valueItem);
        updateItem(valueItem);
        Intrinsics.checkNotNull(alphaItem);
        updateItem(alphaItem);
    }
}
