/*
 * Handles every bus event and row action of the icon settings page for one AppIconFragment,
 * choosing the action by the kind fixed at construction. Each path edits the owner's config tile
 * and then posts an update event; some paths also post a reload event, and some refresh rows the
 * owner keeps. The handlers read the owner's row fields and config, so they rely on B having set
 * config and on ItemListBuilder kind 0 having run.
 */
package app.tileconfig;

import android.os.Bundle;

import action.ActionItem;
import action.ActionListener;
import button.ItemClickListener;
import launcher.model.BaseTile;
import app.sidemenu.BaseColorFragment;
import slider.SliderItem;
import slider.SliderListener;
import toggle.SwitchListener;

import io.reactivex.functions.Consumer;

// kind 0-3 handle bus events, 4 goes back, 5 is the show-icon switch,
// 6 picks an icon, 7 is the icon scale and 8 resets the icon
public final class ConfigEventHandler implements Consumer<Object>, ItemClickListener, SwitchListener, ActionListener, SliderListener {

    /**
     * Only onClick and accept branch on kind; onValueChanged and onCheckedChanged ignore it and are wired
     * to kinds 7 and 5.
     */
    public final int kind;
    public final AppIconFragment owner;

    public ConfigEventHandler(AppIconFragment owner, int _int) {
        this.kind = _int;
        this.owner = owner;
    }

    @Override
    public final void onClick() {
        AppIconFragment obj = this.owner;
        // Any kind other than 4 and 6 takes the default reset path; ItemListBuilder wires that
        // path as kind 8.
        switch (kind) {
            case 4: {
                int i = AppIconFragment.fragmentIndex;
                Intrinsics.e(obj, "this$0");
                BaseColorFragment.closeSideMenu();
                break;
            }
            case 6: {
                int i = AppIconFragment.fragmentIndex;
                Intrinsics.e(obj, "this$0");
                BaseTile baseTile = obj.config;
                Intrinsics.b(baseTile);
                String iconPath = baseTile.icon;
                androidx.fragment.app.Fragment fragment = new FileBrowserFragment();
                Bundle fragBundle = new Bundle();
                // The browser receives the current icon path, which is null after a reset or a
                // clear.
                fragBundle.putString("arg_path", iconPath);
                fragment.setArguments(fragBundle);
                BaseColorFragment.openFragment(fragment);
                break;
            }
            default: {
                int i = AppIconFragment.fragmentIndex;
                Intrinsics.e(obj, "this$0");
                SliderItem sliderItem = obj.scaleItem;
                Intrinsics.b(sliderItem);
                // Reset puts the scale back to 100 in both the slider row and the tile, clears the
                // icon, and then refreshes only the slider row so that it shows 100.
                sliderItem.value = 100;
                BaseTile baseTile2 = obj.config;
                Intrinsics.b(baseTile2);
                baseTile2.icon = null;
                BaseTile baseTile3 = obj.config;
                Intrinsics.b(baseTile3);
                baseTile3.iconScale = 100;
                BaseConfigFragment.publishUpdate();
                SliderItem sliderItem2 = obj.scaleItem;
                Intrinsics.b(sliderItem2);
                obj.updateItem(sliderItem2);
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        AppIconFragment obj2 = this.owner;
        // Kinds 0 to 3 match the event classes subscribed in AppIconFragment.B, and each cast
        // relies on that wiring. The default case expects PermissionDenied.
        switch (kind) {
            case 0: {
                ClearIconEvent event = (ClearIconEvent) obj;
                int i = AppIconFragment.fragmentIndex;
                Intrinsics.e(obj2, "this$0");
                BaseTile baseTile = obj2.config;
                Intrinsics.b(baseTile);
                baseTile.icon = null;
                // Clearing the icon and choosing a directory post both update and reload. Choosing
                // a file posts only update, and a denied permission posts only reload.
                BaseConfigFragment.publishUpdate();
                BaseConfigFragment.publishReload();
                break;
            }
            case 1: {
                FileSelected event2 = (FileSelected) obj;
                int i = AppIconFragment.fragmentIndex;
                Intrinsics.e(obj2, "this$0");
                BaseTile baseTile2 = obj2.config;
                Intrinsics.b(baseTile2);
                // This path becomes the icon value that FileBrowserFragment is later opened on.
                baseTile2.icon = event2.file.getPath();
                BaseConfigFragment.publishUpdate();
                break;
            }
            case 2: {
                DirectorySelected event3 = (DirectorySelected) obj;
                int i = AppIconFragment.fragmentIndex;
                Intrinsics.e(obj2, "this$0");
                BaseTile baseTile3 = obj2.config;
                Intrinsics.b(baseTile3);
                baseTile3.icon = event3.file.getPath();
                BaseConfigFragment.publishUpdate();
                BaseConfigFragment.publishReload();
                break;
            }
            default: {
                PermissionDenied event4 = (PermissionDenied) obj;
                int i = AppIconFragment.fragmentIndex;
                Intrinsics.e(obj2, "this$0");
                BaseConfigFragment.publishReload();
            }
        }
    }

    @Override
    public final void onValueChanged(int newValue) {
        int i = AppIconFragment.fragmentIndex;
        AppIconFragment obj = this.owner;
        Intrinsics.e(obj, "this$0");
        BaseTile baseTile = obj.config;
        Intrinsics.b(baseTile);
        baseTile.iconScale = newValue;
        BaseConfigFragment.publishUpdate();
    }

    @Override
    public final void onCheckedChanged(boolean newValue) {
        int i = AppIconFragment.fragmentIndex;
        AppIconFragment obj = this.owner;
        Intrinsics.e(obj, "this$0");
        BaseTile baseTile = obj.config;
        Intrinsics.b(baseTile);
        // The model is written first so the update event sees the new value. Each of the three
        // dependent rows is then enabled exactly when showIcon is false, and each is refreshed so
        // the change shows.
        baseTile.showIcon = newValue;
        BaseConfigFragment.publishUpdate();
        ActionItem actionItem = obj.iconItem;
        Intrinsics.b(actionItem);
        BaseTile baseTile2 = obj.config;
        Intrinsics.b(baseTile2);
        actionItem.enabled = !baseTile2.showIcon;
        SliderItem sliderItem = obj.scaleItem;
        Intrinsics.b(sliderItem);
        BaseTile baseTile3 = obj.config;
        Intrinsics.b(baseTile3);
        sliderItem.enabled = !baseTile3.showIcon;
        ActionItem resetIconItem = obj.resetItem;
        Intrinsics.b(resetIconItem);
        BaseTile baseTile4 = obj.config;
        Intrinsics.b(baseTile4);
        resetIconItem.enabled = !baseTile4.showIcon;
        ActionItem actionItem2 = obj.iconItem;
        Intrinsics.b(actionItem2);
        obj.updateItem(actionItem2);
        SliderItem sliderItem2 = obj.scaleItem;
        Intrinsics.b(sliderItem2);
        obj.updateItem(sliderItem2);
        ActionItem resetItem = obj.resetItem;
        Intrinsics.b(resetItem);
        obj.updateItem(resetItem);
    }
}
