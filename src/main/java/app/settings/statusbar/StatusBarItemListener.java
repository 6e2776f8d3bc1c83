package app.settings.statusbar;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.action.ActionListener;
import app.sidebar2.SidebarDetailFragment;
import app.switches.SwitchListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for all status bar items. kind picks which settings key a switch writes, and
 * the color action item uses openSubscreen instead.
 */
public final class StatusBarItemListener implements SwitchListener, ActionListener {
    // Selects which setting this listener writes
    public final int kind;
    public final StateMachine fragment;

    public StatusBarItemListener(StateMachine stateMachine, int i) {
        this.kind = i;
        this.fragment = stateMachine;
    }

    @Override // app.action.ActionListener
    public final void openSubscreen() {
        int i = StateMachine.INIT_MARKER;
        StateMachine stateMachine = this.fragment;
        Intrinsics.checkNotNullParameter(stateMachine, "this$0");
        // Opens a detail fragment with an empty argument bundle. kind plays no part here.
        Fragment sidebarDetailFragment = new SidebarDetailFragment();
        sidebarDetailFragment.setArguments(new Bundle());
        stateMachine.openFragment(sidebarDetailFragment);
    }

    @Override // app.switches.SwitchListener
    public final void onCheckedChanged(boolean checked) {
        boolean z = checked;
        int i = this.kind;
        StateMachine stateMachine = this.fragment;
        // Any kind without its own case, including 1, falls to default and writes the USB icon
        // key.
        switch (i) {
            case 0:
                int i2 = StateMachine.INIT_MARKER;
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                // Each write is started and never awaited. The key must match the one read by the
                // matching loader.
                stateMachine.getSettingsStore().putAsync(Boolean.valueOf(z), "status-bar-show-status-bar").subscribe();
                return;
            case 2:
                int i3 = StateMachine.INIT_MARKER;
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.getSettingsStore().putAsync(Boolean.valueOf(z), "status-bar-show-clock").subscribe();
                return;
            case 3:
                int i4 = StateMachine.INIT_MARKER;
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.getSettingsStore().putAsync(Boolean.valueOf(z), "status-bar-show-date").subscribe();
                return;
            case 4:
                int i5 = StateMachine.INIT_MARKER;
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.getSettingsStore().putAsync(Boolean.valueOf(z), "status-bar-show-network-status-icon").subscribe();
                return;
            case 5:
                int i6 = StateMachine.INIT_MARKER;
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.getSettingsStore().putAsync(Boolean.valueOf(z), "status-bar-show-bluetooth-status-icon").subscribe();
                return;
            default:
                int i7 = StateMachine.INIT_MARKER;
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.getSettingsStore().putAsync(Boolean.valueOf(z), "status-bar-show-usb-status-icon").subscribe();
                return;
        }
    }
}
