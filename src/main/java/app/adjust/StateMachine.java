package app.adjust;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

import app.grid.LauncherGridFragment;
import app.launcher2.Logger2;
import app.renderer.RendererViewHolder;
import app.sidebar.SidebarActivity;
import app.state.State;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import com.launcher.thangmath.R;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

import launcher.model.Tile;

import toothpick.Scope;
import toothpick.Toothpick;

/**
 * The launcher screen's state machine. It holds the grid states (ids "state-default", "state-move",
 * "state-sidebar-opened", "state-adjust-*"), the tile the user last selected, and drives the sidebar
 * of the {@link LauncherActivity}: opening it with a menu, pushing pages into it, and closing it
 * before moving to another grid state.
 *
 * Sidebar transitions are {@link Transition}s: nothing happens until one is subscribed.
 */
public class StateMachine extends ca.pelrafen.atvlauncher.screens.launcher.state.StateMachine {
    public static final int INIT_MARKER = 0;

    /** Injected: the activity whose sidebar this machine drives. */
    public LauncherActivity activity;

    /** The selected tile (set when a tile gains focus or is clicked), or null. */
    public StateModel model;

    /** Emitters of a sidebar open or close that is under way, completed by the drawer callbacks. */
    public io.reactivex.CompletableEmitter pendingOpen;
    public io.reactivex.CompletableEmitter pendingClose;

    public StateMachine() {
    }

    /** States are built from the grid fragment's scope, which sees the activity's bindings. */
    @Override
    public Scope getFactory() {
        return Toothpick.openScopes(LauncherActivity.class, LauncherGridFragment.class);
    }

    public final Map<String, Class<?>> getStateClasses() {
        return getMStateClasses();
    }

    public final SidebarActivity getSidebarActivity() {
        return activity;
    }

    /** The activity that holds the grid and the drawer callbacks. */
    public final SidebarActivity getSectionalGrid() {
        return activity;
    }

    public final State getCurrentStateObject() {
        return getMCurrent();
    }

    /** The selected tile under the names the states use for it. */
    public final StateModel getCurrent() {
        return model;
    }

    public final StateModel getCurrentState() {
        return model;
    }

    public final void setState(String stateId, boolean unique) {
        transitionTo(stateId, unique);
    }

    public final void applyState(String stateId, boolean unique) {
        transitionTo(stateId, unique);
    }

    /** Remembers the holder's tile as the selection. Items that are not tiles are ignored. */
    public final void setSelectedItem(RendererViewHolder holder) {
        if (holder != null && holder.item instanceof Tile) {
            model = new StateModel((Tile) holder.item);
        }
    }

    public final void select(RendererViewHolder holder) {
        setSelectedItem(holder);
    }

    /**
     * A handle that, once started, forgets the state history of an earlier run of the grid. The
     * selected tile stays, so the default state can focus it again.
     */
    public final Starter getState(Object unused) {
        return new Starter(this);
    }

    /**
     * Closes the sidebar (at once when it is closed already), then moves to {@code target}, or to
     * the default state when target is null.
     */
    public final Transition transition(Object target) {
        return new Transition(Completable.create(new StateTransitionCallback(this, 0))
                .andThen(Completable.fromAction(new StateChangeRunnable(this, (String) target, 0))));
    }

    public final Transition beginTransaction(String target) {
        return transition(target);
    }

    public final Transition beginTransition(Object target) {
        return transition(target);
    }

    public final Transition pop(Object target) {
        return transition(target);
    }

    public final Transition d(Object target) {
        return transition(target);
    }

    /**
     * Closes the sidebar (at once when it is closed already), then moves to the state with this id
     * and completes: the menus open their dialogs over the grid once it is there.
     */
    public final Transition observeState(String stateId) {
        return new Transition(Completable.create(new StateTransitionCallback(this, 0))
                .andThen(Completable.fromAction(new StateChangeRunnable(this, stateId, 2))));
    }

    /**
     * Opens the sidebar with {@code menu} as its first page, then moves to the sidebar-opened
     * state.
     */
    public static Transition showMenu(StateMachine stateMachine, Fragment menu) {
        Completable open = Completable.create(emitter -> {
            SidebarActivity sidebar = stateMachine.getSidebarActivity();
            FragmentManager fm = sidebar.getSupportFragmentManager();
            // The sidebar starts over: earlier pages and their titles are dropped.
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            sidebar.titleStack.clear();
            sidebar.closeOnExitStack.clear();
            // Opening pops the placeholder page the last close left, so the menu goes in after.
            new StateTransitionCallback(stateMachine, 3).subscribe(emitter);
            fm.beginTransaction()
                    .replace(R.id.sidebar_content, menu, null)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        });
        return new Transition(open.andThen(Completable.fromAction(new StateChangeRunnable(stateMachine, null, 1))));
    }

    /** Shows {@code page} over the current sidebar page; back returns to the page below. */
    public static Transition push(StateMachine stateMachine, Fragment page) {
        return new Transition(Completable.fromAction(() -> {
            SidebarActivity sidebar = stateMachine.getSidebarActivity();
            sidebar.titleStack.add(sidebar.currentTitle);
            sidebar.closeOnExitStack.add(Boolean.FALSE);
            sidebar.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.sidebar_right_in, R.animator.sidebar_left_out,
                            R.animator.sidebar_left_in, R.animator.sidebar_right_out)
                    .replace(R.id.sidebar_content, page, null)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }));
    }

    public static Transition showFragment(StateMachine stateMachine, Fragment page) {
        return push(stateMachine, page);
    }

    public static Transition navigateTo(StateMachine stateMachine, Fragment page) {
        return push(stateMachine, page);
    }

    /** Closes the sidebar and goes back to the default grid state. */
    public static Transition resetState(StateMachine stateMachine) {
        return stateMachine.transition(null);
    }

    public static Transition transition(StateMachine stateMachine, Object target) {
        return stateMachine.transition(target);
    }

    /** The selected tile: its uuid, tile type (1 app, 2 widget, 101 folder, 102 shortcut) and section. */
    public static final class StateModel {
        public final Tile tile;
        public final String uuid;
        public final String id;
        public final String tileId;
        /** The tile's section key (a tile's name holds its section uuid). */
        public final String name;
        public final String sectionId;
        public final int type;

        public StateModel(Tile tile) {
            this.tile = tile;
            this.uuid = tile.id;
            this.id = tile.id;
            this.tileId = tile.id;
            this.name = tile.name;
            this.sectionId = tile.name;
            this.type = tile.getViewType();
        }
    }

    /** See {@link #getState(Object)}. */
    public static final class Starter {
        private final StateMachine stateMachine;

        Starter(StateMachine stateMachine) {
            this.stateMachine = stateMachine;
        }

        public void start() {
            Logger2.logDebug("State machine start");
            stateMachine.getMStateHistory().clear();
        }
    }

    /**
     * A Completable of the state machine. commit() and z() subscribe it without callbacks, the
     * form the sidebar callers use.
     */
    public static final class Transition extends Completable {
        private final Completable source;

        public Transition(Completable source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(CompletableObserver observer) {
            source.subscribe(observer);
        }

        public final io.reactivex.disposables.Disposable commit() {
            return subscribe();
        }

        public final io.reactivex.disposables.Disposable z() {
            return subscribe();
        }
    }
}
