/*
 * Forwards events from the color screen's items to StatusBarColorFragment. A click sends the
 * fragment back, and a slider change recomputes the color and saves it. The fragment creates one
 * instance per item: kind 0 for the back button, and 1 to 3 for the hue, saturation and value
 * sliders.
 */
package app.settings.statusbar;

import button.ItemClickListener;
import slider.SliderListener;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsChangeListener implements ItemClickListener, SliderListener {
    // Selects which callback variant this instance stands for
    public final int kind;
    public final StatusBarColorFragment fragment;

    public SettingsChangeListener(StatusBarColorFragment statusBarColorFragment, int i) {
        this.kind = i;
        this.fragment = statusBarColorFragment;
    }

    /**
     * Ignores kind, so any instance that gets a click calls goBack.
     */
    @Override // app.item.ItemClickListener
    public final void onClick() {
        int i = StatusBarColorFragment.INIT_MARKER;
        StatusBarColorFragment statusBarColorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(statusBarColorFragment, "this$0");
        statusBarColorFragment.goBack();
    }

    /**
     * Every kind runs the same two steps, and the new value i is unused because refreshColor reads
     * positions from the slider items themselves. Refreshing first means saveStatusBarColor writes
     * the color refreshColor just computed.
     */
    @Override // app.slider.SliderListener
    public final void onValueChanged(int i) {
        int i2 = this.kind;
        StatusBarColorFragment statusBarColorFragment = this.fragment;
        switch (i2) {
            case 1:
                int i3 = StatusBarColorFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(statusBarColorFragment, "this$0");
                statusBarColorFragment.refreshColor();
                statusBarColorFragment.saveStatusBarColor();
                return;
            case 2:
                int i4 = StatusBarColorFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(statusBarColorFragment, "this$0");
                statusBarColorFragment.refreshColor();
                statusBarColorFragment.saveStatusBarColor();
                return;
            default:
                int i5 = StatusBarColorFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(statusBarColorFragment, "this$0");
                statusBarColorFragment.refreshColor();
                statusBarColorFragment.saveStatusBarColor();
                return;
        }
    }
}
