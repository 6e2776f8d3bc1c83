/*
 * Builds the settings page for the preview Folder. L lists six rows: a display-mode choice, three
 * rows that open the icon, title and background pages, a shadow switch and a border-radius slider.
 * Each editable row gets its own PreviewSettingsListener over the same Folder, which writes the
 * change back and posts an update event. The three navigation rows use NavigateAction with ids 0,
 * 1 and 2. z injects the fragment at attach time, which comes before view creation and so before L
 * runs.
 */
package app.tileconfig;

import android.content.Context;
import android.os.Bundle;
import android.view.View;


import com.launcher.thangmath.R;

import action.ActionItem;
import action.ActionListener;
import sidebar.actions.ChoiceItem;
import sidebar.actions.ChoiceSetting;
import sidebar.actions.SettingsListener;
import app.dialog.ConfigDialogFragment;
import toothpick.Toothpick;
import app.launcher2.Logger2;
import launcher.model.Folder;
import launcher.model.Tile;
import slider.SliderItem;
import slider.SliderListener;
import toggle.SwitchItem;
import toggle.SwitchListener;

import java.util.ArrayList;

public final class AppConfigFragment extends BaseConfigFragment {

    public static final int REQUEST_CODE;
    /**
     * L casts this to Folder, so it must hold a non-null Folder by the time the view is created.
     * Every listener built in L changes this same object.
     */
    public Tile previewModel;

    @Override
    public void L(View view, Bundle bundle) {
        Intrinsics.e(view, "view");
        Logger2.logDebug("LC onViewCreated");
        super.L(view, bundle);
        // Rows appear in add order: display mode, icon, title, background, shadow, border radius.
        final ArrayList items = new ArrayList<>();
        Folder folder = (Folder) this.previewModel;
        Context context = this.h();
        Intrinsics.b(context);
        String h = context.getResources().getString(R.string.dialog_configure_application_horizontal);
        Intrinsics.d(h, "context!!.resources.getS…e_application_horizontal)");
        Context context2 = this.h();
        Intrinsics.b(context2);
        String v = context2.getResources().getString(R.string.dialog_configure_application_vertical);
        Intrinsics.d(v, "context!!.resources.getS…ure_application_vertical)");
        String str;
        // DisplayModeMap.ordinals is indexed by displayMode - 1, so displayMode must be 1, 2 or 3.
        // Mode 1 reads ordinals[0] = 1 and picks the horizontal label; modes 2 and 3 read 0 and
        // fall to the vertical label.
        switch (DisplayModeMap.ordinals[folder.displayMode - 1]) {
            case 1:
                str = h;
                break;
            default:
                str = v;
                break;
        }
        Context context3 = this.h();
        Intrinsics.b(context3);
        String title = context3.getResources().getString(R.string.dialog_configure_application_display_mode);
        Intrinsics.d(title, "context.resources.getString(resId)");
        // PreviewSettingsListener turns choice values 0 and 1 back into display modes 1 and 2,
        // which matches the mapping used above for the current label.
        ArrayList choices = new ArrayList<>();
        ChoiceItem equals = new ChoiceItem<>(0, h);
        choices.add(equals);
        ChoiceItem vertical = new ChoiceItem<>(1, v);
        choices.add(vertical);
        SettingsListener listener = new PreviewSettingsListener(folder, this);
        ChoiceSetting displayModeSetting = new ChoiceSetting(null, title, str, choices, false, listener);
        items.add(displayModeSetting);
        Context context4 = this.f();
        Intrinsics.b(context4);
        String nextString = context4.getResources().getString(R.string.dialog_configure_application_update_icon);
        Intrinsics.d(nextString, "context.resources.getString(resId)");
        // Ids 0, 1 and 2 make NavigateAction open the icon, title and background pages
        // respectively.
        ActionListener listener2 = new NavigateAction(this, 0);
        ActionItem iconConfigItem = new ActionItem(null, null, null, nextString, null, false, listener2, null, false);
        items.add(iconConfigItem);
        Context context5 = this.f();
        Intrinsics.b(context5);
        String str2 = context5.getResources().getString(R.string.dialog_configure_application_update_title);
        Intrinsics.d(str2, "context.resources.getString(resId)");
        ActionListener listener3 = new NavigateAction(this, 1);
        ActionItem titleConfigItem = new ActionItem(null, null, null, str2, null, false, listener3, null, false);
        items.add(titleConfigItem);
        Context context6 = this.f();
        Intrinsics.b(context6);
        String str3 = context6.getResources().getString(R.string.dialog_configure_tile_update_background);
        Intrinsics.d(str3, "context.resources.getString(resId)");
        ActionListener listener4 = new NavigateAction(this, 2);
        ActionItem backgroundConfigItem = new ActionItem(null, null, null, str3, null, false, listener4, null, false);
        items.add(backgroundConfigItem);
        Context context7 = this.f();
        Intrinsics.b(context7);
        String str4 = context7.getResources().getString(R.string.dialog_configure_application_shadow_layer);
        Intrinsics.d(str4, "context.resources.getString(resId)");
        boolean enabled = folder.showShadow;
        SwitchListener listener5 = new PreviewSettingsListener(folder, this);
        SwitchItem shadowConfigItem = new SwitchItem(null, null, null, str4, null, null, enabled, false, listener5);
        items.add(shadowConfigItem);
        Context context8 = this.f();
        Intrinsics.b(context8);
        String str5 = context8.getResources().getString(R.string.dialog_configure_tile_border_radius);
        Intrinsics.d(str5, "context.resources.getString(resId)");
        int rad = folder.borderRadius;
        SliderListener listener6 = new PreviewSettingsListener(folder, this);
        // The slider starts at the folder's current borderRadius; its listener writes each new
        // value back to borderRadius and posts an update.
        SliderItem borderConfigItem = new SliderItem(null, null, str5, rad, 0, 100, 1, false, listener6, null);
        items.add(borderConfigItem);
        setItems(0, items);
    }

    @Override
    public final void z(Context context) {
        Intrinsics.e(context, "context");
        // Injection runs at attach, before the superclass attach hook and before the view hooks
        // that read previewModel.
        Toothpick.inject(this, Toothpick.openScope(ConfigDialogFragment.class));
        super.z(context);
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    static {
        REQUEST_CODE = 0;
    }

    // maps the display mode ordinal to the switch case used above
    public static final class DisplayModeMap {

        public static final int[] ordinals;

        static {
            // Only index 0 (display mode 1) is set to 1. Indices 1 and 2 stay 0, so every other
            // mode takes the default, vertical case in L.
            int[] iArr = new int[3];
            try {
                iArr[0] = 1;
            } catch (NoSuchFieldError ignored) {
            }

            ordinals = iArr;
        }
    }
}
