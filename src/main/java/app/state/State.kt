package app.state

/**
 * One screen state of a [ca.pelrafen.atvlauncher.screens.launcher.state.StateMachine]: the machine
 * calls [bind] when the state becomes current and [unbind] when it is left.
 *
 * The states of the tree name their two hooks differently (onEnter/onExit, attach/detach,
 * enter/exit, attachListeners/clearListeners, suspendFocusability/restoreFocusability). Each
 * default below hands on to the next name, so a state overrides whichever pair it uses and the
 * chain stops there.
 */
interface State {
    val id: String

    fun bind() = onEnter()

    fun unbind() = onExit()

    fun onEnter() = attach()

    fun onExit() = detach()

    fun attach() = enter()

    fun detach() = exit()

    fun enter() = attachListeners()

    fun exit() = clearListeners()

    fun attachListeners() = suspendFocusability()

    fun clearListeners() = restoreFocusability()

    fun suspendFocusability() {}

    fun restoreFocusability() {}
}
