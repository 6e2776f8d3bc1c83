package app.adjust;

import app.sidebar.SidebarActivity;

import com.launcher.thangmath.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * variant picks the action: 0 calls closeSidebar2, 3 runs the first sidebar path, and any other
 * value runs the second. Each one stores the emitter on the state machine before acting.
 */
public final class StateTransitionCallback implements h6.c_2 {
    public final int variant;
    public final StateMachine stateMachine;

    public StateTransitionCallback(StateMachine stateMachine, int variant) {
        this.variant = variant;
        this.stateMachine = stateMachine;
    }

    @Override
    public final void d(r6.b_2.a_2 emitter) {
        StateMachine stateMachine = this.stateMachine;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.pendingResult = emitter;
                stateMachine.getSidebarActivity().closeSidebar2();
                return;
            case 3: {
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                // Only variant 3 stores into pendingSidebarResult. The emitter is kept even when
                // sidebarBusy skips the rest.
                stateMachine.pendingSidebarResult = emitter;
                SidebarActivity sidebarActivity = stateMachine.getSidebarActivity();
                // While sidebarBusy is set, this path does nothing beyond storing the emitter.
                if (!sidebarActivity.sidebarBusy) {
                    if (!sidebarActivity.drawerLayout.j()) {
                        sidebarActivity.sidebarBusy = true;
                        sidebarActivity.drawerLayout.n();
                        sidebarActivity.drawerLayout.setDrawerLockMode(2);
                    }
                    sidebarActivity.fragmentManager.T();
                    // 393216 is FOCUS_BLOCK_DESCENDANTS, which takes focus away from the content
                    // view's children.
                    sidebarActivity.contentView.setDescendantFocusability(393216);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.pendingResult = emitter;
                SidebarActivity sidebarActivity = stateMachine.getSidebarActivity();
                if (!sidebarActivity.sidebarBusy) {
                    // Busy is set before the drawer and fragment calls, so a repeat call made
                    // during them is skipped.
                    sidebarActivity.sidebarBusy = true;
                    sidebarActivity.drawerLayout.c(false);
                    sidebarActivity.drawerLayout.setDrawerLockMode(1);
                    androidx.fragment.app.b0_2 fragmentManager = sidebarActivity.fragmentManager;
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.e(R.id.sidebar_content, new androidx.fragment.app.l_2(), null);
                    transaction.c();
                    transaction.i();
                    // 131072 is FOCUS_BEFORE_DESCENDANTS, which lets the content view's children
                    // take focus.
                    sidebarActivity.contentView.setDescendantFocusability(131072);
                }
                return;
            }
        }
    }
}
