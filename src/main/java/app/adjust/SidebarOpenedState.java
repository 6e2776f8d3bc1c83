/*
 * Names the sidebar-open state; entering and leaving it does nothing.
 */
package app.adjust;

import app.state.State;

public final class SidebarOpenedState implements State {
    @Override
    public final String getId() {
        return "state-sidebar-opened";
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final void onEnter() {
    }
}
