/*
 * Handles a click on one row of the settings menu by opening the matching screen through the
 * owner's state machine. menuIndex picks the screen: 0 sections, 1 wallpaper, 2 hidden tiles, 3
 * status bar, and any other value backup and restore. Each screen gets a new empty argument
 * Bundle. The arrow cases do not fall through, so one click opens exactly one screen.
 */
package app.launcher.menu;

import android.os.Bundle;

import app.adjust.StateMachine;
import app.database.launcher.ActionRunnable;
import action.ActionListener;
import app.settings.statusbar.StatusBarSettingsFragment;

public final class MenuItemAction implements ActionListener {
    /**
     * Set by SettingsMenuFragment to the row's position, 0 to 4; a value outside 0 to 3 lands in
     * the default branch.
     */
    public final int menuIndex;
    public final SettingsMenuFragment owner;

    public MenuItemAction(SettingsMenuFragment owner, int menuIndex) {
        this.menuIndex = menuIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick() {
        switch (menuIndex) {
            case 0 -> {
                StateMachine stateMachine = owner.getStateMachine();
                SectionsMenuFragment firstFragment = new SectionsMenuFragment();
                Bundle arguments = new Bundle();
                firstFragment.setArguments(arguments);
                StateMachine.showFragment(stateMachine, firstFragment).z();
            }

            case 1 -> {
                StateMachine stateMachine1 = owner.getStateMachine();
                WallpaperSettingsFragment wallpaperFragment = new WallpaperSettingsFragment();
                Bundle arguments1 = new Bundle();
                wallpaperFragment.setArguments(arguments1);
                StateMachine.showFragment(stateMachine1, wallpaperFragment).z();
            }
            case 2 -> {
                StateMachine stateMachine2 = owner.getStateMachine();
                HiddenTilesFragment hiddenTilesFragment = new HiddenTilesFragment();
                Bundle arguments2 = new Bundle();
                hiddenTilesFragment.setArguments(arguments2);
                StateMachine.showFragment(stateMachine2, hiddenTilesFragment).z();
            }
            case 3 -> {
                StateMachine stateMachine3 = owner.getStateMachine();
                // Only the status-bar row also subscribes to the sidebar-opened state, with
                // ActionRunnable code 7, and it does so before showFragment is called; the
                // returned Disposable is not kept.
                io.reactivex.Completable sidebarOpened = owner.getStateMachine().observeState("state-sidebar-opened");
                sidebarOpened.subscribe(new ActionRunnable(7, owner));
                StatusBarSettingsFragment statusBarFragment = new StatusBarSettingsFragment();
                Bundle arguments3 = new Bundle();
                statusBarFragment.setArguments(arguments3);
                StateMachine.showFragment(stateMachine3, statusBarFragment).z();
            }
            default -> {
                StateMachine stateMachine4 = owner.getStateMachine();
                BackupRestoreFragment backupRestoreFragment = new BackupRestoreFragment();
                Bundle arguments4 = new Bundle();
                backupRestoreFragment.setArguments(arguments4);
                StateMachine.showFragment(stateMachine4, backupRestoreFragment).z();
            }
        }
    }
}
