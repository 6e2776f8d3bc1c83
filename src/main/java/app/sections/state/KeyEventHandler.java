/*
 * Key handler installed by StateMoveState while a section is being moved. It is a bound function
 * reference to that state, and invoke runs the key logic against the receiver's state machine,
 * dialog and store. Up and down shift the focused section one slot in the dialog's adapter. Back,
 * centre and enter return to the default state and save the current section order in the
 * background. Up and down report the key as handled even when nothing moves; other keys are not
 * handled.
 */
package app.sections.state;

import android.view.KeyEvent;

import java.util.ArrayList;

import app.database.launcher.TileStore;
import app.launcher2.Logger2;
import app.launcher2.TaskRunnable;
import app.renderer.ItemNode;
import ca.pelrafen.atvlauncher.screens.launcher.state.StateMachine;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import launcher.model.Section;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class KeyEventHandler extends FunctionReferenceImpl implements Function1 {
    public KeyEventHandler(Object receiver) {
        // Arity 1 with the StateMoveState receiver; invoke casts the receiver back to reach its
        // fields.
        super(1, receiver, StateMoveState.class, "dispatchKeyEvent", "dispatchKeyEvent(Landroid/view/KeyEvent;)Z", 0);
    }

    @Override
    public Object invoke(Object obj) {
        KeyEvent event = (KeyEvent) obj;
        Intrinsics.checkNotNullParameter(event, "p0");
        StateMoveState b = (StateMoveState) this.receiver;
        b.getClass();
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        boolean z = false;
        Logger2.logDebug("[KEY_PRESS] Key code = " + keyCode + " action = " + action);
        // Only events with action 0 are handled; every other action falls through and returns
        // false.
        if (action == 0) {
            if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    z = true;
                    FocusedStateMachine focusedStateMachine = b.stateMachine;
                    if (focusedStateMachine == null) {
                        // Throws if the state was never wired to its machine.
                        Intrinsics.throwUninitializedPropertyAccessException("stateMachine");
                        throw null;
                    }
                    Section section = focusedStateMachine.focusedItem;
                    if (section != null) {
                        // indexOf returns -1 when the focused section is no longer in the list,
                        // which skips the move.
                        int indexOf = b.getFragment().adapter.items.indexOf(section);
                        int i4 = indexOf - 1;
                        // Example: a section at index 2 moves to 1; at index 0 the target -1 fails
                        // the check and nothing moves.
                        if (indexOf >= 0 && i4 >= 0) {
                            b.getFragment().adapter.moveItem(indexOf, i4);
                        }
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    z = true;
                    FocusedStateMachine focusedStateMachine2 = b.stateMachine;
                    if (focusedStateMachine2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stateMachine");
                        throw null;
                    }
                    Section section2 = focusedStateMachine2.focusedItem;
                    if (section2 != null) {
                        int indexOf2 = b.getFragment().adapter.items.indexOf(section2);
                        int i5 = indexOf2 + 1;
                        // Excludes the last adapter position as a target: with 5 items the bound
                        // is 4, so index 2 moves to 3 but index 3 stays.
                        int itemCount = b.getFragment().adapter.getItemCount() - 1;
                        if (indexOf2 >= 0 && indexOf2 < itemCount && i5 < itemCount) {
                            b.getFragment().adapter.moveItem(indexOf2, i5);
                        }
                    }
                }
            } else {
                Logger2.logDebug("[KEY_PRESS] Go to initial state");
                StateMachine stateMachine = b.stateMachine;
                if (stateMachine != null) {
                    stateMachine.transitionTo("state-default", false);
                    // Keeps only Section entries, in adapter order, so the saved order matches
                    // what is shown.
                    ArrayList<ItemNode> sections = b.getFragment().adapter.items;
                    ArrayList list = new ArrayList();
                    for (Object obj2 : sections) {
                        if (obj2 instanceof Section) {
                            list.add(obj2);
                        }
                    }
                    TileStore sectionStore = b.sectionStore;
                    if (sectionStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
                        throw null;
                    }
                    // Persist the new section order in the background
                    io.reactivex.Completable.fromAction(new TaskRunnable(sectionStore, 3, list)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
                    z = true;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stateMachine");
                    throw null;
                }
            }
        }
        return Boolean.valueOf(z);
    }
}
