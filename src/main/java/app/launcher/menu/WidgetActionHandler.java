package app.launcher.menu;

import app.menu.ActionListener;
import launcher.model.WidgetEntity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Widget action chosen by the code WidgetMenuTask assigns. The WidgetMenuAction2 codes do not
 * match it: 0 passes 1, 1 passes 4, 3 passes 2, 4 passes 5, and any other value passes 0.
 */
public class WidgetActionHandler implements ActionListener {
    public final WidgetEntity model;
    public final WidgetMenuFragment owner;
    public final int action;

    public WidgetActionHandler(WidgetMenuFragment fragment, WidgetEntity model,int action) {
        this.action=action;
        this.owner=fragment;
        this.model=model;
    }

    @Override
    public void execute() {
        WidgetMenuFragment fragment=owner;
        switch (action) {
            case 1:
                int index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                androidx.fragment.app.s_2 beginTransaction = fragment.getStateMachine().beginTransaction(null);
                WidgetMenuAction2 runStateChange = new WidgetMenuAction2(fragment, model, 4);
                q6.e_2 runCallback = new q6.e_2(runStateChange);
                beginTransaction.e(runCallback);
                return;
            case 2:
                index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                androidx.fragment.app.s_2 beginTransaction2 = fragment.getStateMachine().beginTransaction(null);
                // Remove uses the two-argument constructor with the model first, not a numeric
                // code.
                WidgetMenuAction2 runStateChange2 = new WidgetMenuAction2(model, fragment);
                q6.e_2 runCallback2 = new q6.e_2(runStateChange2);
                beginTransaction2.e(runCallback2);
                return;
            case 3:
                index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                // Scale and tap coordinates begin named transactions, while every other action
                // passes null. The names must match whatever listens for these states.
                androidx.fragment.app.s_2 beginTransaction3 = fragment.getStateMachine().beginTransaction("state-adjust-widget-scale");
                WidgetMenuAction2 runStateChange3 = new WidgetMenuAction2(fragment, model, 2);
                q6.e_2 runCallback3 = new q6.e_2(runStateChange3);
                beginTransaction3.e(runCallback3);
                return;
            case 4:
                index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                androidx.fragment.app.s_2 beginTransaction4 = fragment.getStateMachine().beginTransaction("state-adjust-widget-tap-coordinates");
                WidgetMenuAction2 runStateChange4 = new WidgetMenuAction2(fragment, model, 5);
                q6.e_2 runCallback4 = new q6.e_2(runStateChange4);
                beginTransaction4.e(runCallback4);
                return;
            case 0:
                index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                androidx.fragment.app.s_2 beginTransaction5 = fragment.getStateMachine().beginTransaction(null);
                WidgetMenuAction2 runStateChange5 = new WidgetMenuAction2(fragment, model, 1);
                q6.e_2 runCallback5 = new q6.e_2(runStateChange5);
                beginTransaction5.e(runCallback5);
                return;
            // Any code outside 0 to 4 lands here, including 5 from the background entry, and
            // passes 0 to WidgetMenuAction2.
            default:
                index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                androidx.fragment.app.s_2 beginTransaction6 = fragment.getStateMachine().beginTransaction(null);
                WidgetMenuAction2 runStateChange6 = new WidgetMenuAction2(fragment, model, 0);
                q6.e_2 runCallback6 = new q6.e_2(runStateChange6);
                beginTransaction6.e(runCallback6);
        }
    }
}
