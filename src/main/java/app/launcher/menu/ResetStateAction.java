package app.launcher.menu;

import app.adjust.StateMachine;

/**
 * No-argument callback resetting the settings fragment's state machine; fails when none is
 * assigned.
 */
public final class ResetStateAction extends o7.k_2 implements n7.a_2 {
    public final SettingsMenuFragment fragment;

    public ResetStateAction(SettingsMenuFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        StateMachine.resetState(fragment.getStateMachine()).z();
        return g7.g_2.a;
    }
}
