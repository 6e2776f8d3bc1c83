/*
 * Serves as the single listener for every row of ColorConfigFragment, using actionId to choose
 * what a click or slider change does. On a click, id 0 navigates back, id 5 picks a random palette
 * color, and every other id restores initialColor. Any slider change recomputes the color from the
 * four sliders, and id 1 (hue) also recolors the gradients. Except for going back, each path ends
 * by posting a ColorChangedEvent carrying the fragment's new currentColor on its bus.
 */
package app.tileconfig;

import android.graphics.Color;

import app.sidemenu.BaseColorFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import button.ItemClickListener;
import action.ActionListener;
import slider.SliderListener;

public final class ColorActionCallback implements ItemClickListener, SliderListener, ActionListener {

    /**
     * The fragment whose color fields and sliders this callback reads and writes.
     */
    public final ColorConfigFragment owner;
    /**
     * 0 is the back button, 1 to 4 are the hue, saturation, value and alpha sliders, 5 is random
     * and 6 is reset.
     */
    public final int actionId;

    public ColorActionCallback(ColorConfigFragment fragment, int id) {
        this.actionId = id;
        this.owner = fragment;
    }

    @Override
    public void onClick() {
        switch (actionId) {
            case 0:
                BaseColorFragment.navigateBack();
                break;
            case 5:
                // Must stay the same as the palette in ColorConfigFragment; there are 19 entries,
                // matching the bound passed to nextInt below.
                String[] colors = {
                        "#00b592", "#6488b3", "#2e557b", "#ffde3f3c", "#ff3e59e6", "#226899", "#ffac39d5",
                        "#ff7739d5", "#ffecb800", "#fff05e09", "#ff00b050", "#ffdb3367", "#ff2593df",
                        "#8a8a8a", "#ffc8241e", "#bdbdbd", "#4d4d4d", "#1f9c64", "#2ffab3"
                };
                Random.Default random = Random.Default;
                Intrinsics.checkNotNullParameter(random, "random");
                // nextInt(19) yields 0 to 18. Six-digit entries such as "#00b592" parse as fully
                // opaque, while eight-digit ones carry their own alpha.
                owner.currentColor = Color.parseColor(colors[random.nextInt(19)]);
                // Sliders are moved to the new color before the event is posted, so the UI and
                // listeners agree.
                owner.syncItemsFromColor();
                owner.getRxBus().post(new ColorChangedEvent(owner.currentColor));
                break;
            default:
                // Reset reached by id 6, and by any other id besides 0 and 5.
                owner.currentColor = owner.initialColor;
                owner.syncItemsFromColor();
                owner.getRxBus().post(new ColorChangedEvent(owner.currentColor));
                break;
        }
    }

    @Override
    public void onValueChanged(int i) {
        switch (actionId) {
            case 1:
                // Only a hue change alters the pure color the other three gradients are built
                // from, so only case 1 refreshes the tints.
                owner.updateColorFromItems();
                owner.updateItemTints();
                owner.getRxBus().post(new ColorChangedEvent(owner.currentColor));
                break;
            case 2:
                owner.updateColorFromItems();
                owner.getRxBus().post(new ColorChangedEvent(owner.currentColor));
                break;
            // Cases 2, 3 and default behave the same; alpha (id 4) ends up in default.
            case 3:
                owner.updateColorFromItems();
                owner.getRxBus().post(new ColorChangedEvent(owner.currentColor));
                break;
            default:
                owner.updateColorFromItems();
                owner.getRxBus().post(new ColorChangedEvent(owner.currentColor));
                break;
        }
    }
}
