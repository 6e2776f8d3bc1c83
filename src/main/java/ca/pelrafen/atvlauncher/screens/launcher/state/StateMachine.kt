/*
 * Keeps a registry of state classes by id and moves between them, holding at most one bound state
 * at a time. A subclass supplies the dependency scope used to create state instances. transitionTo
 * unbinds the current state, then creates, binds, records and publishes the new one. removeState
 * drops a registration and unbinds the state if it is current. Every state bound through
 * transitionTo is pushed onto a history stack and emitted to subscribers.
 */
package ca.pelrafen.atvlauncher.screens.launcher.state

import app.launcher2.Logger2
import app.state.State
import history.HistoryStack
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import toothpick.Scope as Resolver

abstract class StateMachine {
    /**
     * Maps a state id to the class resolved from the scope; the map must be filled before
     * transitionTo is called for that id.
     */
    val mStateClasses: MutableMap<String, Class<*>> = HashMap()
    /**
     * Every successful transition pushes here, including a repeat of the same id, and removeState
     * leaves this stack unchanged.
     */
    val mStateHistory = HistoryStack<State>()
    var mCurrent: State? = null

    /** Every state that gets bound, in order; the grid shows the current state's id. */
    val stateSubject: Subject<State> = PublishSubject.create<State>().toSerialized()
    /**
     * PublishSubject replays nothing, so a subscriber sees only states bound after it subscribes;
     * toSerialized makes concurrent onNext calls arrive one at a time.
     */
    val stateChanges: Observable<State>
        get() = stateSubject

    abstract fun getFactory(): Resolver

    /**
     * When uniqueStackTracer is true, the same-id check is skipped, so transitionTo("a", true)
     * while "a" is current unbinds it and binds a fresh instance.
     */
    fun transitionTo(stateId: String, uniqueStackTracer: Boolean) {
        Logger2.logDebug("Transition to $stateId")
        if (!uniqueStackTracer) {
            // With current id "a", transitionTo("a", false) returns after logging, and history and
            // subscribers are unchanged.
            if (mCurrent != null && mCurrent!!.id == stateId) {
                return
            }
        }
        // Any exception is printed and swallowed, so callers cannot detect a failed transition.
        // The history, mCurrent and the subject change only if every earlier step succeeds.
        try {
            mCurrent?.apply {
                Logger2.logDebug("Unbind state: $id")
                unbind()
            }
            val state = getFactory().getInstance(mStateClasses[stateId]) as State
            Logger2.logDebug("Bind state: " + state.id)
            state.bind()
            // The new state is pushed and made current only after bind() returns, and subscribers
            // are notified last.
            mStateHistory.push(state)
            mCurrent = state
            stateSubject.onNext(state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the registration and the current binding are affected; the history stack keeps any
     * instances of this id.
     */
    fun removeState(stateId: String) {
        if (mCurrent != null && mCurrent!!.id == stateId) {
            mCurrent!!.unbind()
            mCurrent = null
        }
        mStateClasses.remove(stateId)
    }
}
