/*
 * Writes status bar switch changes to the settings store and opens the color screen.
 * StatusBarItemsBuilder gives each item its own instance with a kind. onCheckedChanged maps that
 * kind to a settings key and writes the new state with putAsync, while onClick ignores kind and
 * pushes a new StatusBarColorFragment through the settings fragment.
 */
package app.settings.statusbar;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import action.ActionListener;
import toggle.SwitchListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for all status bar items. kind picks which settings key a switch writes, and
 * the color action item uses onClick instead.
 */
public final class StatusBarItemListener implements SwitchListener, ActionListener {
    // Selects which setting this listener writes
    public final int kind;
    /**
     * Settings fragment that supplies the store for writes and the openFragment call for the color
     * screen.
     */
    public final StatusBarSettingsFragment fragment;

    public StatusBarItemListener(StatusBarSettingsFragment stateMachine, int i) {
        this.kind = i;
        this.fragment = stateMachine;
    }

    @Override // app.action.ActionListener
    public final void onClick() {
        int i = StatusBarSettingsFragment.INIT_MARKER;
        StatusBarSettingsFragment stateMachine = this.fragment;
        Intrinsics.checkNotNullParameter(stateMachine, "this$0");
        Fragment sidebarDetailFragment = new StatusBarColorFragment();
        sidebarDetailFragment.setArguments(new Bundle());
        stateMachine.openFragment(sidebarDetailFragment);
    }

    @Override // app.switches.SwitchListener
    public final void onCheckedChanged(boolean checked) {
        boolean z = checked;
        int i = this.kind;
        StatusBarSettingsFragment stateMachine = this.fragment;
        switch (i) {
            case 0:
                int i2 = StatusBarSettingsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.getSettingsStore().putAsync(Boolean.valueOf(z), "status-bar-show-status-bar").subscribe();
                return;
            case 2:
                int i3 = StatusBarSettingsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.getSettingsStore().putAsync(Boolean.valueOf(z), "status-bar-show-clock").subscribe();
                return;
            case 3:
                int i4 = StatusBarSettingsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.getSettingsStore().putAsync(Boolean.valueOf(z), "status-bar-show-date").subscribe();
                return;
            case 4:
                int i5 = StatusBarSettingsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.getSettingsStore().putAsync(Boolean.valueOf(z), "status-bar-show-network-status-icon").subscribe();
                return;
            case 5:
                int i6 = StatusBarSettingsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.getSettingsStore().putAsync(Boolean.valueOf(z), "status-bar-show-bluetooth-status-icon").subscribe();
                return;
            // Any kind without a case, including 6 from StatusBarItemsBuilder, writes the USB icon
            // key.
            default:
                int i7 = StatusBarSettingsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.getSettingsStore().putAsync(Boolean.valueOf(z), "status-bar-show-usb-status-icon").subscribe();
                return;
        }
    }
}
