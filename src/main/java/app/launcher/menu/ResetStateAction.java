/*
 * Kotlin zero-argument function that resets the settings fragment's state machine through
 * StateMachine.resetState and returns Unit, so it can be passed where a Function0 is expected.
 */
package app.launcher.menu;

import app.adjust.StateMachine;

public final class ResetStateAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SettingsMenuFragment fragment;

    public ResetStateAction(SettingsMenuFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        StateMachine.resetState(fragment.getStateMachine()).z();
        return kotlin.Unit.INSTANCE;
    }
}
