/*
 * Runs a state change as an RxJava Action by calling transitionTo on the state machine with the
 * stored target. A null target falls back to a default chosen by variant, and transitionTo always
 * receives false as its second argument.
 */
package app.adjust;

import kotlin.jvm.internal.Intrinsics;

public final class StateChangeRunnable implements io.reactivex.functions.Action {
    /**
     * Chooses only the fallback; a non-null target is used as is by every variant.
     */
    public final int variant;
    public final StateMachine fragment;
    public final String targetState;

    public StateChangeRunnable(StateMachine stateMachine, String str, int i) {
        this.variant = i;
        this.fragment = stateMachine;
        this.targetState = str;
    }

    @Override
    public final void run() {
        String sidebarState = "state-sidebar-opened";
        String defaultState = "state-default";
        int i = this.variant;
        StateMachine stateMachine = this.fragment;
        String target = this.targetState;
        // Variants 0 and any unlisted value fall back to state-default, while 1 and 2 fall back to
        // state-sidebar-opened. Example: variant 2 with a null target moves to
        // state-sidebar-opened, and variant 2 with target state-disabled moves to state-disabled.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                if (target != null) {
                    defaultState = target;
                }
                stateMachine.transitionTo(defaultState, false);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                if (target != null) {
                    sidebarState = target;
                }
                stateMachine.transitionTo(sidebarState, false);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                if (target != null) {
                    sidebarState = target;
                }
                stateMachine.transitionTo(sidebarState, false);
                return;
            default:
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                if (target != null) {
                    defaultState = target;
                }
                stateMachine.transitionTo(defaultState, false);
                return;
        }
    }
}
