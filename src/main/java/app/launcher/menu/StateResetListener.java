/*
 * Cleans up after a widget's scale or position dialog closes. On dismiss it returns the state
 * machine to "state-default" and subscribes to the store's observeTile for the widget. Both kinds
 * run the same two steps. WidgetMenuAction2 passes kind 0 for the scale dialog and kind 1 for the
 * position dialog.
 */
package app.launcher.menu;

import android.content.DialogInterface;

import launcher.model.WidgetEntity;

public final class StateResetListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final WidgetMenuFragment owner;
    public final WidgetEntity model;

    public StateResetListener(WidgetMenuFragment owner, WidgetEntity model, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int kind = this.kind;
        WidgetEntity model = this.model;
        WidgetMenuFragment owner = this.owner;
        switch (kind) {
            case 0: {
                int defaultIndex = WidgetMenuFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "$model");

                // The state is reset first. The tile stream is then subscribed with no callbacks,
                // so its result and any error are not handled here.
                owner.getStateMachine().setState("state-default", false);
                owner.getSectionStore().observeTile(model).subscribe();
                break;
            }
            default: {
                int defaultIndex = WidgetMenuFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "$model");
                owner.getStateMachine().setState("state-default", false);
                owner.getSectionStore().observeTile(model).subscribe();
                break;
            }
        }
    }
}
