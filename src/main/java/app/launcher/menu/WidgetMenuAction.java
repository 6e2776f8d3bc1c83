/*
 * Click handler for the widget menu's entries that are not tied to one widget, picked by action
 * code. Code 1 starts an unnamed transaction and then runs ActionRunnable with selector 8 on the
 * fragment. Code 2 pushes an empty SettingsMenuFragment onto the navigator. Code 0, or any other
 * value, begins the "state-move" transaction. WidgetMenuTask uses 0 for the move entry, 1 for
 * manage sections and 2 for launcher settings.
 */
package app.launcher.menu;

import android.os.Bundle;

import app.database.launcher.ActionRunnable;
import app.adjust.StateMachine;
import action.ActionListener;

import kotlin.jvm.internal.Intrinsics;

public class WidgetMenuAction implements ActionListener {
    public final WidgetMenuFragment owner;
    public final int action;

    public WidgetMenuAction(WidgetMenuFragment owner,int action) {
        this.action=action;
        this.owner=owner;
    }

    @Override
    public void onClick() {
        WidgetMenuFragment fragment =owner;
        switch (action) {
            case 1:
                int index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                io.reactivex.Completable beginTransaction = fragment.getStateMachine().beginTransaction(null);
                ActionRunnable runStateChange = new ActionRunnable(8, fragment);
                io.reactivex.functions.Action runCallback = runStateChange;
                beginTransaction.subscribe(runCallback);
                return;
            case 2:
                index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StateMachine navigator = fragment.getStateMachine();
                SettingsMenuFragment menu = new SettingsMenuFragment();
                menu.setArguments(new Bundle());
                StateMachine.push(navigator,menu).z();
                return;
            default:
                index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Unlike the other branches, no callback follows here; starting the transaction is
                // the whole action.
                fragment.getStateMachine().beginTransaction("state-move").z();
        }
    }
}
