/*
 * Click handler for the section menu with two behaviours picked by the action code. Code 0 starts
 * an unnamed state-machine transaction and, when it completes, runs ActionRunnable with selector 6
 * on the owning fragment. Any other code pushes a fresh SettingsMenuFragment with an empty
 * argument Bundle onto the navigator.
 */
package app.launcher.menu;

import android.os.Bundle;

import app.database.launcher.ActionRunnable;
import app.adjust.StateMachine;
import action.ActionListener;

import kotlin.jvm.internal.Intrinsics;

public class SectionMenuAction2 implements ActionListener {
    public final int action;
    public final FolderMenuFragment owner;

    public SectionMenuAction2(FolderMenuFragment homeFragment, int action) {
        this.action=action;
        this.owner=homeFragment;
    }

    @Override
    public void onClick() {
        FolderMenuFragment fragment=owner;
        switch (action) {
            case 0:
                int i = FolderMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                io.reactivex.Completable beginTransaction = fragment.getStateMachine().beginTransaction(null);
                ActionRunnable runStateChange = new ActionRunnable(6, fragment);
                io.reactivex.functions.Action runCallback = runStateChange;
                beginTransaction.subscribe(runCallback);
                return;
            // Every code other than 0 opens the settings menu, so no code is left unhandled.
            default:
                i = FolderMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StateMachine navigator = fragment.getStateMachine();
                SettingsMenuFragment menu = new SettingsMenuFragment();
                menu.setArguments(new Bundle());
                StateMachine.push(navigator,menu).z();
                return;
        }
    }
}
