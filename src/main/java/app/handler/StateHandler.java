package app.handler;

import app.adjust.StateMachine;

/**
 * A handler of the launcher grid's states that works through the grid's StateMachine. It is
 * injected by LauncherInjector (case 11), which looks the StateMachine up in the grid scope.
 */
public final class StateHandler {
    public StateMachine stateMachine;
}
