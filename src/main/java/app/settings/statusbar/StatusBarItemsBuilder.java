/*
 * Builds and delivers the item list for the status bar settings screen as RxJava Actions. Two
 * instances share one ArrayList. The kind 0 instance reads six boolean settings through the loader
 * classes, each defaulting to true, and fills the list with one switch per setting plus the color
 * action item. The kind 1 instance passes the list to the fragment's setItems. Each switch gets a
 * StatusBarItemListener whose kind tells it which key to write back.
 */
package app.settings.statusbar;

import action.ActionItem;
import app.database.launcher.GsonBackedDao;
import io.reactivex.functions.Action;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import toggle.SwitchItem;

import com.launcher.thangmath.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarItemsBuilder implements Action {
    // 0 builds the item list, 1 hands it to the fragment
    public final int kind;
    public final StatusBarSettingsFragment fragment;
    /**
     * Shared between the two instances: kind 0 appends to it and kind 1 hands it over, so kind 1
     * must run after kind 0 or the screen gets a partial or empty list.
     */
    public final ArrayList items;

    /**
     * The two constructors differ only in argument order: (list, fragment) gives kind 0 and
     * (fragment, list) gives kind 1, so swapping the arguments changes what run does.
     */
    public StatusBarItemsBuilder(ArrayList arrayList, StatusBarSettingsFragment stateMachine) {
        this.kind = 0;
        this.fragment = stateMachine;
        this.items = arrayList;
    }

    public StatusBarItemsBuilder(StatusBarSettingsFragment stateMachine, ArrayList arrayList) {
        this.kind = 1;
        this.fragment = stateMachine;
        this.items = arrayList;
    }

    @Override // app.job.Job
    public final void run() {
        int i = this.kind;
        StatusBarSettingsFragment stateMachine = this.fragment;
        ArrayList arrayList = this.items;
        switch (i) {
            case 0:
                int i2 = StatusBarSettingsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(arrayList, "$items");
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                // requireContext throws if the fragment is not attached, so building the list
                // needs an attached fragment.
                String string = stateMachine.requireContext().getResources().getString(R.string.status_bar_show_status_bar);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId)");
                GsonBackedDao settingsStore = stateMachine.getSettingsStore();
                Scheduler scheduler = Schedulers.io();
                // blockingGet waits on the calling thread until the read on the io scheduler
                // completes. TRUE is emitted when the key has no row, and a parse error reaching
                // onError is thrown from here.
                Object blockingGet = Single.create(new ShowStatusBarLoader(settingsStore, Boolean.TRUE)).subscribeOn(scheduler).blockingGet();
                Intrinsics.checkNotNullExpressionValue(blockingGet, "settingsStore.get(\"statu\u2026bar\", true).blockingGet()");
                // The Boolean cast relies on the stored JSON being true or false, which Gson
                // returns as Boolean for an Object target. Listener kind 0 writes the
                // show-status-bar key.
                arrayList.add(new SwitchItem(null, null, null, string, null, null, (Boolean) blockingGet, Boolean.FALSE,   new StatusBarItemListener(stateMachine, 0)));
                String string2 = stateMachine.requireContext().getResources().getString(R.string.status_bar_color);
                Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getString(resId)");
                // Kind 1 belongs to the color action item, which uses onClick rather than a
                // settings key.
                StatusBarItemListener statusBarItemListener = new StatusBarItemListener(stateMachine, 1);
                Boolean bool = Boolean.FALSE;
                // Added second, so the color entry sits just below the show-status-bar switch; its
                // listener's onClick opens the color screen.
                arrayList.add(new ActionItem(null, null, null, string2, null, bool, statusBarItemListener, null, bool));
                String string3 = stateMachine.requireContext().getResources().getString(R.string.status_bar_show_clock);
                Intrinsics.checkNotNullExpressionValue(string3, "context.resources.getString(resId)");
                GsonBackedDao settingsStore2 = stateMachine.getSettingsStore();
                // The same io scheduler serves every read, and each read still blocks until it is
                // done, so the six reads run one after another.
                Object blockingGet2 = Single.create(new ShowClockLoader(settingsStore2, Boolean.TRUE)).subscribeOn(scheduler).blockingGet();
                Intrinsics.checkNotNullExpressionValue(blockingGet2, "settingsStore.get(\"statu\u2026ock\", true).blockingGet()");
                // Listener kind 2 writes the clock key that ShowClockLoader just read.
                arrayList.add(new SwitchItem(null, null, null, string3, null, null, (Boolean) blockingGet2, bool,   new StatusBarItemListener(stateMachine, 2)));
                String string4 = stateMachine.requireContext().getResources().getString(R.string.status_bar_show_date);
                Intrinsics.checkNotNullExpressionValue(string4, "context.resources.getString(resId)");
                GsonBackedDao settingsStore3 = stateMachine.getSettingsStore();
                Object blockingGet3 = Single.create(new ShowDateLoader(settingsStore3, Boolean.TRUE)).subscribeOn(scheduler).blockingGet();
                Intrinsics.checkNotNullExpressionValue(blockingGet3, "settingsStore.get(\"statu\u2026ate\", true).blockingGet()");
                // Listener kind 3 writes the date key.
                arrayList.add(new SwitchItem(null, null, null, string4, null, null, (Boolean) blockingGet3, bool, new StatusBarItemListener(stateMachine, 3)));
                String string5 = stateMachine.requireContext().getResources().getString(R.string.status_bar_show_network_status_icon);
                Intrinsics.checkNotNullExpressionValue(string5, "context.resources.getString(resId)");
                // The network switch carries two extra labels, always show and disabled; the
                // Bluetooth and USB switches below use show-when-connected in place of always
                // show.
                String string6 = stateMachine.getString(R.string.status_bar_icon_always_show);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.status_bar_icon_always_show)");
                String string7 = stateMachine.getString(R.string.status_bar_icon_disabled);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.status_bar_icon_disabled)");
                GsonBackedDao settingsStore4 = stateMachine.getSettingsStore();
                Object blockingGet4 = Single.create(new NetworkIconLoader(settingsStore4, Boolean.TRUE)).subscribeOn(scheduler).blockingGet();
                Intrinsics.checkNotNullExpressionValue(blockingGet4, "settingsStore.get(\"statu\u2026con\", true).blockingGet()");
                // Listener kind 4 pairs with the network icon key read just above.
                arrayList.add(new SwitchItem(null, null, null, string5, string6, string7, (Boolean) blockingGet4, bool, new StatusBarItemListener(stateMachine, 4)));
                String string8 = stateMachine.requireContext().getResources().getString(R.string.status_bar_show_bluetooth_status_icon);
                Intrinsics.checkNotNullExpressionValue(string8, "context.resources.getString(resId)");
                String string9 = stateMachine.getString(R.string.status_bar_icon_show_when_connected);
                Intrinsics.checkNotNullExpressionValue(string9, "getString(R.string.statu\u2026icon_show_when_connected)");
                String string10 = stateMachine.getString(R.string.status_bar_icon_disabled);
                Intrinsics.checkNotNullExpressionValue(string10, "getString(R.string.status_bar_icon_disabled)");
                GsonBackedDao settingsStore5 = stateMachine.getSettingsStore();
                Object blockingGet5 = Single.create(new BluetoothIconLoader(settingsStore5, Boolean.TRUE)).subscribeOn(scheduler).blockingGet();
                Intrinsics.checkNotNullExpressionValue(blockingGet5, "settingsStore.get(\"statu\u2026           .blockingGet()");
                // Listener kind 5 writes the Bluetooth icon key.
                arrayList.add(new SwitchItem(null, null, null, string8, string9, string10, (Boolean) blockingGet5, bool, new StatusBarItemListener(stateMachine, 5)));
                String string11 = stateMachine.requireContext().getResources().getString(R.string.status_bar_show_usb_status_icon);
                Intrinsics.checkNotNullExpressionValue(string11, "context.resources.getString(resId)");
                String string12 = stateMachine.getString(R.string.status_bar_icon_show_when_connected);
                Intrinsics.checkNotNullExpressionValue(string12, "getString(R.string.statu\u2026icon_show_when_connected)");
                String string13 = stateMachine.getString(R.string.status_bar_icon_disabled);
                Intrinsics.checkNotNullExpressionValue(string13, "getString(R.string.status_bar_icon_disabled)");
                GsonBackedDao settingsStore6 = stateMachine.getSettingsStore();
                Object blockingGet6 = Single.create(new UsbIconLoader(settingsStore6, Boolean.TRUE)).subscribeOn(scheduler).blockingGet();
                Intrinsics.checkNotNullExpressionValue(blockingGet6, "settingsStore.get(\"statu\u2026con\", true).blockingGet()");
                // Kind 6 has no case of its own in StatusBarItemListener, so its default branch
                // writes the USB key. The list now holds seven items: six switches and the color
                // action item.
                arrayList.add(new SwitchItem(null, null, null, string11, string12, string13, (Boolean) blockingGet6, bool, new StatusBarItemListener(stateMachine, 6)));
                return;
            default:
                int i3 = StatusBarSettingsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                Intrinsics.checkNotNullParameter(arrayList, "$items");
                // Passes whatever the shared list holds at this moment; setItems gets 0 as its
                // first argument, the same value the color screen uses.
                stateMachine.setItems(0, arrayList);
                return;
        }
    }
}
