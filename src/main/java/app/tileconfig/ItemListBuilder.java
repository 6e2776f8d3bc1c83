/*
 * Builds and installs the rows of the icon settings page for AppIconFragment, as an Rx Action with
 * two modes. Kind 0 creates the rows, stores the four settings rows in the owner's fields and
 * appends them to the shared list. Kind 1 passes that list to the owner's setItems.
 * AppIconFragment.L runs kind 0 on a new thread and kind 1 afterwards on the main thread, so the
 * list is complete before it is shown.
 */
package app.tileconfig;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.launcher.thangmath.R;

import action.ActionItem;
import button.ButtonItem;
import launcher.model.BaseTile;
import app.util.ResourceUtils;
import slider.SliderItem;
import toggle.SwitchItem;

import io.reactivex.functions.Action;

import java.util.ArrayList;

// kind 0 builds the icon settings items, kind 1 puts them into the list
public final class ItemListBuilder implements Action {

    public final int kind;
    public final AppIconFragment owner;
    public final ArrayList items;

    /**
     * The two constructors differ only in argument order: (owner, items) makes kind 1 and (items,
     * owner) makes kind 0, so swapping the arguments swaps the behaviour.
     */
    public ItemListBuilder(AppIconFragment _owner, ArrayList _items) {
        this.kind = 1;
        this.owner = _owner;
        this.items = _items;
    }

    public ItemListBuilder(ArrayList items, AppIconFragment owner) {
        this.kind = 0;
        this.items = items;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ArrayList _items = this.items;
        AppIconFragment owner = this.owner;
        switch (kind) {
            case 0: {
                int i = AppIconFragment.fragmentIndex;
                Intrinsics.e(_items, "$items");
                Intrinsics.e(owner, "this$0");
                Intrinsics.b(owner.f());
                ConfigEventHandler handler = new ConfigEventHandler(owner, 4);
                // The back button goes first, so the final order is back, show icon, select icon,
                // scale, reset.
                _items.add(new ButtonItem(R.layout.item_sidebar_back, null, true, handler));
                Context context2 = owner.f();
                Intrinsics.b(context2);
                String str2 = context2.getResources().getString(R.string.dialog_configure_application_show_icon);
                Intrinsics.d(str2, "context.resources.getString(resId)");
                BaseTile baseTile = owner.config;
                Intrinsics.b(baseTile);
                boolean enabled = baseTile.showIcon;
                ConfigEventHandler listener2 = new ConfigEventHandler(owner, 5);
                owner.displayModeItem = new SwitchItem(null, null, null, str2, null, null, enabled, false, listener2);
                FragmentActivity activity2 = owner.getActivity();
                Intrinsics.b(activity2);
                BaseTile baseTile2 = owner.config;
                Intrinsics.b(baseTile2);
                // The select, scale and reset rows start enabled only when showIcon is false.
                // ConfigEventHandler applies the same rule when the switch changes.
                boolean enabled2 = !baseTile2.showIcon;
                String nextString2 = ResourceUtils.getString(activity2, R.string.dialog_configure_application_select_icon, "context.resources.getString(resId)");
                ConfigEventHandler listener3 = new ConfigEventHandler(owner, 6);
                owner.iconItem = new ActionItem(null, null, null, nextString2, null, enabled2, listener3, null, false);
                FragmentActivity context3 = owner.getActivity();
                Intrinsics.b(context3);
                BaseTile baseTile3 = owner.config;
                Intrinsics.b(baseTile3);
                boolean enabled3 = !baseTile3.showIcon;
                String str3 = ResourceUtils.getString(context3, R.string.dialog_configure_application_scale_icon, "context.resources.getString(resId)");
                BaseTile baseTile4 = owner.config;
                Intrinsics.b(baseTile4);
                int scale = baseTile4.iconScale;
                ConfigEventHandler listener4 = new ConfigEventHandler(owner, 7);
                // The scale slider starts from the tile's iconScale, and its handler writes
                // changes back to iconScale; reset sets both to 100.
                owner.scaleItem = new SliderItem(null, null, str3, scale, 10, 150, 5, enabled3, listener4, null);
                FragmentActivity context4 = owner.getActivity();
                Intrinsics.b(context4);
                BaseTile baseTile5 = owner.config;
                Intrinsics.b(baseTile5);
                boolean enabled4 = !baseTile5.showIcon;
                String str4 = ResourceUtils.getString(context4, R.string.dialog_configure_application_reset_icon, "context.resources.getString(resId)");
                ConfigEventHandler listener5 = new ConfigEventHandler(owner, 8);
                owner.resetItem = new ActionItem(null, null, null, str4, null, enabled4, listener5, null, false);
                // Rows are stored on the owner before being appended, so the handlers find and
                // refresh the same objects that sit in the list.
                ArrayList list = _items;
                SwitchItem switchItem = owner.displayModeItem;
                Intrinsics.b(switchItem);
                list.add(switchItem);
                ActionItem actionItem = owner.iconItem;
                Intrinsics.b(actionItem);
                list.add(actionItem);
                SliderItem sliderItem = owner.scaleItem;
                Intrinsics.b(sliderItem);
                list.add(sliderItem);
                ActionItem resetIconItem = owner.resetItem;
                Intrinsics.b(resetIconItem);
                list.add(resetIconItem);
                break;
            }
            default: {
                int i = AppIconFragment.fragmentIndex;
                Intrinsics.e(owner, "this$0");
                Intrinsics.e(_items, "$items");
                // Runs on the main thread after kind 0 has finished filling the same list.
                owner.setItems(0, _items);
            }
        }
    }
}
