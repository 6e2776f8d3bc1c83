/*
 * Opens or closes the sidebar as the subscribe step of an RxJava Completable. The emitter is never
 * completed here; it is left in pendingOpen or pendingClose on the state machine for later use.
 */
package app.adjust;

import app.sidebar.SidebarActivity;

import com.launcher.thangmath.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * variant picks the action: 0 calls closeSidebar, 3 runs the first sidebar path, and any other
 * value runs the second. Each one stores the emitter on the state machine before acting.
 */
public final class StateTransitionCallback implements io.reactivex.CompletableOnSubscribe {
    public final int variant;
    public final StateMachine stateMachine;

    public StateTransitionCallback(StateMachine stateMachine, int variant) {
        this.variant = variant;
        this.stateMachine = stateMachine;
    }

    @Override
    public final void subscribe(io.reactivex.CompletableEmitter emitter) {
        StateMachine stateMachine = this.stateMachine;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.pendingClose = emitter;
                stateMachine.getSidebarActivity().closeSidebar();
                return;
            case 3: {
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.pendingOpen = emitter;
                SidebarActivity sidebarActivity = stateMachine.getSidebarActivity();
                // While sidebarBusy is true, this path does nothing beyond storing the emitter.
                if (!sidebarActivity.sidebarBusy) {
                    // The drawer is opened and marked busy only if it is not already open. The
                    // back-stack pop and focus change below run either way.
                    if (!sidebarActivity.drawerLayout.isOpen()) {
                        sidebarActivity.sidebarBusy = true;
                        sidebarActivity.drawerLayout.open();
                        // Lock mode 2 is applied after opening, and the closing path applies 1.
                        sidebarActivity.drawerLayout.setDrawerLockMode(2);
                    }
                    // Pops the top back-stack entry immediately, such as the empty fragment that
                    // the closing path pushes.
                    sidebarActivity.fragmentManager.popBackStackImmediate();
                    // Sets the content's focusability to 393216 here; the closing path sets
                    // 131072.
                    sidebarActivity.contentLayout.setDescendantFocusability(393216);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(stateMachine, "this$0");
                stateMachine.pendingClose = emitter;
                SidebarActivity sidebarActivity = stateMachine.getSidebarActivity();
                if (!sidebarActivity.sidebarBusy) {
                    // The busy flag is set before the drawer work and is never cleared in this
                    // class.
                    sidebarActivity.sidebarBusy = true;
                    sidebarActivity.drawerLayout.closeDrawers();
                    sidebarActivity.drawerLayout.setDrawerLockMode(1);
                    androidx.fragment.app.FragmentManager fragmentManager = sidebarActivity.fragmentManager;
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // An empty Fragment replaces the sidebar content, and the change goes on the
                    // back stack, which the opening path later pops.
                    transaction.replace(R.id.sidebar_content, new androidx.fragment.app.Fragment(), null);
                    transaction.addToBackStack(null);
                    // commitAllowingStateLoss does not throw when the activity has already saved
                    // its state.
                    transaction.commitAllowingStateLoss();
                    sidebarActivity.contentLayout.setDescendantFocusability(131072);
                }
                return;
            }
        }
    }
}
