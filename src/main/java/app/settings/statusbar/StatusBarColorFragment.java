/*
 * Edits the status bar overlay color with hue, saturation and value sliders shown in a sidebar
 * list. onViewCreated reads the stored color through ColorOverlayLoader, splits it into HSV slider
 * positions and builds a back button plus the three sliders. Each slider change goes through
 * SettingsChangeListener to refreshColor, which rebuilds color and the gradients of the saturation
 * and value sliders. It then calls saveStatusBarColor, which writes color back under the key the
 * loader reads. The color field is the state these steps share.
 */
package app.settings.statusbar;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.database.launcher.GsonBackedDao;
import app.database.launcher.LauncherDao;
import toothpick.Toothpick;
import button.ButtonItem;
import app.launcher2.GradientFactory;
import app.launcher2.Logger2;
import app.palette.ColorPalette;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import app.sidebar2.SidebarFragment;
import slider.SliderItem;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import com.launcher.thangmath.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import launcher.model.SettingEntry;

public final class StatusBarColorFragment extends SidebarFragment {
    public static final int INIT_MARKER;
    /**
     * Packed ARGB color; refreshColor always passes alpha 255, so each value it sets is opaque.
     */
    public int color;
    /**
     * Filled by Toothpick in onCreateView; onViewCreated and saveStatusBarColor both throw if it
     * is still null.
     */
    public GsonBackedDao settingsStore;
    /**
     * The three sliders are created in onViewCreated; refreshColor dereferences all of them, so it
     * must not run before the view is built.
     */
    public SliderItem hueItem;
    public SliderItem saturationItem;
    public SliderItem valueItem;
    public final int titleRes;

    static {
        INIT_MARKER = 0;
    }

    /**
     * Reads the overlay color as a Single. Unlike the other loaders, it also falls back to
     * defaultValue when the stored JSON parses to null.
     */
    public static final class ColorOverlayLoader<T> implements SingleOnSubscribe {
        public final GsonBackedDao settingsStore;
        public final Object defaultValue;

        public ColorOverlayLoader(GsonBackedDao gsonBackedDao, Integer num) {
            this.settingsStore = gsonBackedDao;
            this.defaultValue = num;
        }

        @Override // app.rx.Single.SingleOnSubscribe
        public final void subscribe(SingleEmitter emitter) {
            GsonBackedDao gsonBackedDao = this.settingsStore;
            SettingEntry settingEntry = ((LauncherDao) gsonBackedDao).findByKey("status-bar-color-overlay");
            // Null only when no row exists; both branches below set it.
            Object obj = null;
            if (settingEntry != null) {
                try {
                    Object parsed = gsonBackedDao.gson.fromJson(settingEntry.value, new ColorOverlayKey().getType());
                    // A stored JSON null yields the default rather than a null success.
                    emitter.onSuccess(parsed != null ? parsed : this.defaultValue);
                    obj = Unit.INSTANCE;
                } catch (Exception e) {
                    emitter.onError(e);
                    obj = Unit.INSTANCE;
                }
            }
            // No stored value: fall back to the default
            if (obj == null) {
                emitter.onSuccess(this.defaultValue);
            }
        }
    }

    public StatusBarColorFragment() {
        this.titleRes = R.string.section_menu_todo_implement;
    }

    /**
     * Rebuilds color from the three slider positions, then recolors the saturation and value
     * gradients. For example, hue 120, saturation 255 and value 128 give HSV (120, 1.0, about
     * 0.502), so color becomes 0xFF008000, an opaque mid green.
     */
    public final void refreshColor() {
        SliderItem sliderItem = this.hueItem;
        Intrinsics.checkNotNull(sliderItem);
        Integer num = sliderItem.value;
        Intrinsics.checkNotNull(num);
        // Hue positions are used as degrees directly, the unit HSVToColor expects.
        float intValue = num.intValue() / 1.0f;
        SliderItem sliderItem2 = this.saturationItem;
        Intrinsics.checkNotNull(sliderItem2);
        Integer num2 = sliderItem2.value;
        Intrinsics.checkNotNull(num2);
        float intValue2 = num2.intValue();
        // Saturation and value positions are divided by 255 to reach the 0 to 1 range, so 255 maps
        // to 1.0.
        float f2 = intValue2 / 255.0f;
        SliderItem sliderItem3 = this.valueItem;
        Intrinsics.checkNotNull(sliderItem3);
        Integer num3 = sliderItem3.value;
        Intrinsics.checkNotNull(num3);
        float intValue3 = num3.intValue() / 255.0f;
        float f3 = 255;
        float f4 = 1;
        this.color = Color.HSVToColor((int) f3, new float[]{intValue, f2, intValue3});
        // Pure hue at full saturation and value; the white-fade and black-fade gradients run
        // toward it, so both tracks show the current hue.
        int HSVToColor = Color.HSVToColor((int) f3, new float[]{intValue, f4, f4});
        SliderItem sliderItem4 = this.saturationItem;
        if (sliderItem4 != null) {
            sliderItem4.gradient = GradientFactory.createWhiteFadeGradient(requireActivity(), HSVToColor);
        }
        SliderItem sliderItem5 = this.valueItem;
        if (sliderItem5 != null) {
            sliderItem5.gradient = GradientFactory.createBlackFadeGradient(requireActivity(), HSVToColor);
        }
        // Only these two sliders are passed to updateItem, because only their gradients changed;
        // the hue slider keeps its rainbow palette.
        SliderItem sliderItem6 = this.saturationItem;
        Intrinsics.checkNotNull(sliderItem6);
        updateItem(sliderItem6);
        SliderItem sliderItem7 = this.valueItem;
        Intrinsics.checkNotNull(sliderItem7);
        updateItem(sliderItem7);
    }

    /**
     * Writes color under the key ColorOverlayLoader reads. The putAsync result is subscribed
     * without waiting or error handling, and since every slider change calls this, each step
     * causes one write.
     */
    public final void saveStatusBarColor() {
        GsonBackedDao gsonBackedDao = this.settingsStore;
        if (gsonBackedDao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
            throw null;
        }
        gsonBackedDao.putAsync(Integer.valueOf(this.color), "status-bar-color-overlay").subscribe();
        Logger2.logDebug("Set color: {" + this.color + "} of the status bar");
    }

    @Override // app.sidebar2.SidebarFragment, androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Injection must happen here, because onViewCreated reads settingsStore right after the
        // view is created.
        Toothpick.inject(this, Toothpick.openScope(LauncherActivity.class));
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override // app.sidebar2.SidebarFragment, androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, bundle);
        GsonBackedDao gsonBackedDao = this.settingsStore;
        if (gsonBackedDao == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
            throw null;
        }
        // The default -1 is 0xFFFFFFFF, opaque white, used when no color is stored.
        ColorOverlayLoader colorOverlayLoader = new ColorOverlayLoader(gsonBackedDao, (Integer) (-1));
        Scheduler scheduler = Schedulers.io();
        // blockingGet holds the calling thread until the read on the io scheduler finishes, so the
        // stored color is known before the sliders are built; a read or parse error is thrown
        // here.
        Object blockingGet = Single.create(colorOverlayLoader).subscribeOn(scheduler).blockingGet();
        // Gson reads JSON numbers as Double for an Object target, so the value is taken as a
        // Number and converted with intValue; -1.0 becomes -1.
        this.color = ((Number) blockingGet).intValue();
        Logger2.logDebug("color: " + this.color);
        ArrayList arrayList = new ArrayList();
        requireContext();
        // Back button whose listener's onClick calls goBack.
        ButtonItem buttonItem = new ButtonItem(Integer.valueOf(R.layout.item_sidebar_back), null, Boolean.TRUE, new SettingsChangeListener(this, 0));
        arrayList.add(buttonItem);
        String string = requireContext().getResources().getString(R.string.menu_item_background_color_hue);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId)");
        ColorPalette palette = GradientFactory.createRainbowGradient(requireActivity());
        SettingsChangeListener settingsChangeListener = new SettingsChangeListener(this, 1);
        Boolean bool = Boolean.FALSE;
        Integer num = 0;
        // Only the hue slider gets a palette here; the saturation and value sliders get null,
        // because refreshColor assigns their gradients.
        arrayList.add((SliderItem) ((SliderItem) (this.hueItem =   new SliderItem(null, null, string, num, num,Integer.valueOf(360), Integer.valueOf(5), bool, settingsChangeListener, palette))));
        String string2 = requireContext().getResources().getString(R.string.menu_item_background_color_saturation);
        Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getString(resId)");
        SettingsChangeListener settingsChangeListener2 = new SettingsChangeListener(this, 2);
        Integer num2 = 0;
        arrayList.add((SliderItem) ((SliderItem) (this.saturationItem = new SliderItem(null, null, string2, num2,   num2, Integer.valueOf(255), Integer.valueOf(5), bool, settingsChangeListener2, null))));
        String string3 = requireContext().getResources().getString(R.string.menu_item_background_color_value);
        Intrinsics.checkNotNullExpressionValue(string3, "context.resources.getString(resId)");
        SettingsChangeListener settingsChangeListener3 = new SettingsChangeListener(this, 3);
        Integer num3 = 0;
        arrayList.add(this.valueItem = new SliderItem(null, null, string3, num3, num3, Integer.valueOf(255), Integer.valueOf(5), bool, settingsChangeListener3, null));
        float[] fArr = new float[3];
        // Splits the stored color back into slider positions. For example, the default white gives
        // HSV (0, 0, 1), so hue is 0, saturation 0 and value 255.
        Color.colorToHSV(this.color, fArr);
        SliderItem sliderItem = this.hueItem;
        Intrinsics.checkNotNull(sliderItem);
        // The casts truncate, so the color refreshColor rebuilds below may differ slightly from
        // the stored one; it is saved only once a slider moves.
        sliderItem.value = Integer.valueOf((int) fArr[0]);
        SliderItem sliderItem2 = this.saturationItem;
        Intrinsics.checkNotNull(sliderItem2);
        sliderItem2.value = Integer.valueOf((int) (fArr[1] * 255.0f));
        SliderItem sliderItem3 = this.valueItem;
        Intrinsics.checkNotNull(sliderItem3);
        sliderItem3.value = Integer.valueOf((int) (fArr[2] * 255.0f));
        SliderItem sliderItem4 = this.hueItem;
        Intrinsics.checkNotNull(sliderItem4);
        updateItem(sliderItem4);
        SliderItem sliderItem5 = this.saturationItem;
        Intrinsics.checkNotNull(sliderItem5);
        updateItem(sliderItem5);
        SliderItem sliderItem6 = this.valueItem;
        Intrinsics.checkNotNull(sliderItem6);
        updateItem(sliderItem6);
        // Must run after all three sliders exist and hold values, since it dereferences each of
        // them.
        refreshColor();
        // The list order is back button, hue, saturation, value.
        setItems(0, arrayList);
    }

    @Override // app.sidebar2.SidebarFragment
    public final int getTitleRes() {
        return this.titleRes;
    }

}
