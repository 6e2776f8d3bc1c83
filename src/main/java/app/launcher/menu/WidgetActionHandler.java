/*
 * Click handler for a widget menu entry, bound to one widget entity and an action code. Every code
 * first starts a state-machine transaction and, when that Completable completes, runs a
 * WidgetMenuAction2 for the same fragment and widget. Codes 3 and 4 use the named transactions for
 * adjusting scale and tap coordinates; the rest use an unnamed one. WidgetMenuTask builds menu
 * items with codes 0 to 5 for select widget, configure, remove, scale, tap coordinates and
 * background.
 */
package app.launcher.menu;

import action.ActionListener;
import launcher.model.WidgetEntity;

import kotlin.jvm.internal.Intrinsics;

public class WidgetActionHandler implements ActionListener {
    public final WidgetEntity model;
    public final WidgetMenuFragment owner;
    /**
     * Maps to WidgetMenuAction2 codes as follows: 0 to 1, 1 to 4, 3 to 2, 4 to 5, and 5 or any
     * other value to 0; code 2 uses the two-argument WidgetMenuAction2 constructor instead of a
     * code.
     */
    public final int action;

    public WidgetActionHandler(WidgetMenuFragment fragment, WidgetEntity model,int action) {
        this.action=action;
        this.owner=fragment;
        this.model=model;
    }

    @Override
    public void onClick() {
        WidgetMenuFragment fragment=owner;
        switch (action) {
            case 1:
                int index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                // subscribe gets only the action, so the follow-up runs after the transaction
                // completes and not at all if it fails.
                io.reactivex.Completable beginTransaction = fragment.getStateMachine().beginTransaction(null);
                WidgetMenuAction2 runStateChange = new WidgetMenuAction2(fragment, model, 4);
                io.reactivex.functions.Action runCallback = runStateChange;
                beginTransaction.subscribe(runCallback);
                return;
            case 2:
                index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                io.reactivex.Completable beginTransaction2 = fragment.getStateMachine().beginTransaction(null);
                // Only this branch builds WidgetMenuAction2 with the widget first and no code.
                WidgetMenuAction2 runStateChange2 = new WidgetMenuAction2(model, fragment);
                io.reactivex.functions.Action runCallback2 = runStateChange2;
                beginTransaction2.subscribe(runCallback2);
                return;
            case 3:
                index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                // The transaction name goes to the state machine, while the follow-up step is
                // still chosen separately by code 2.
                io.reactivex.Completable beginTransaction3 = fragment.getStateMachine().beginTransaction("state-adjust-widget-scale");
                WidgetMenuAction2 runStateChange3 = new WidgetMenuAction2(fragment, model, 2);
                io.reactivex.functions.Action runCallback3 = runStateChange3;
                beginTransaction3.subscribe(runCallback3);
                return;
            case 4:
                index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                io.reactivex.Completable beginTransaction4 = fragment.getStateMachine().beginTransaction("state-adjust-widget-tap-coordinates");
                WidgetMenuAction2 runStateChange4 = new WidgetMenuAction2(fragment, model, 5);
                io.reactivex.functions.Action runCallback4 = runStateChange4;
                beginTransaction4.subscribe(runCallback4);
                return;
            case 0:
                index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                io.reactivex.Completable beginTransaction5 = fragment.getStateMachine().beginTransaction(null);
                WidgetMenuAction2 runStateChange5 = new WidgetMenuAction2(fragment, model, 1);
                io.reactivex.functions.Action runCallback5 = runStateChange5;
                beginTransaction5.subscribe(runCallback5);
                return;
            // Code 5, the widget background entry, lands here along with any unknown code.
            default:
                index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                io.reactivex.Completable beginTransaction6 = fragment.getStateMachine().beginTransaction(null);
                WidgetMenuAction2 runStateChange6 = new WidgetMenuAction2(fragment, model, 0);
                io.reactivex.functions.Action runCallback6 = runStateChange6;
                beginTransaction6.subscribe(runCallback6);
        }
    }
}
