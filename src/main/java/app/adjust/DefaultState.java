/*
 * Drives the launcher grid's normal browsing mode. onEnter wires key, click, focus-change and
 * long-click handlers that call back into this state, and installs a reload callback on the grid
 * fragment. onExit removes all of them, cancels pending loads and drops focusHelper. loadSections
 * reads from the tile store off the main thread and passes the result, on the main thread, to a
 * focus action. That action focuses one tile when the state machine has a model, and otherwise the
 * first type-2 section. openContextMenu picks a menu fragment from the model's type and is shared
 * by the menu-key and long-click paths.
 */
package app.adjust;

import android.os.Bundle;

import app.adapter.FocusAnimator;
import app.database.launcher.LauncherDaoImpl;
import app.database.launcher.SectionListCallable;
import app.database.launcher.TileStore;
import app.grid.LauncherGridFragment;
import app.launcher2.ConsumerDelegate;
import app.launcher.menu.ApplicationMenuFragment;
import app.launcher.menu.FolderMenuFragment;
import app.launcher.menu.MainMenuFragment;
import app.launcher.menu.ShortcutMenuFragment;
import app.launcher.menu.WidgetMenuFragment;
import app.launcher2.Logger2;
import app.state.State;
import app.widget2.WidgetHost;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.room.RoomSQLiteQuery;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class DefaultState implements State {
    /**
     * Like the next three fields, this is assigned from outside. Its getter throws an
     * uninitialized-property exception while the field is still null, so all four must be set
     * before onEnter runs.
     */
    public LauncherActivity activity;
    public TileStore sectionStore;
    public LauncherGridFragment sectionalGridFragment;
    public StateMachine stateMachine;
    /**
     * Non-null only from the first loadSections after entry until onExit. The focus handlers and
     * focus actions run the focus animation only while it is set.
     */
    public FocusAnimator focusHelper;
    public WidgetHost widgetHost;
    /**
     * Holds every pending load so onExit can cancel them. clear() keeps the container usable, so a
     * later onEnter and loadSections can add to it again.
     */
    private final CompositeDisposable sectionLoads = new CompositeDisposable();

    @Override
    public final String getId() {
        return "state-default";
    }

    /**
     * Returns the assigned activity or throws; the statement after the throw call is never
     * reached.
     */
    public final LauncherActivity getActivity() {
        LauncherActivity launcherActivity = this.activity;
        if (launcherActivity != null) {
            return launcherActivity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    public final TileStore getSectionStore() {
        TileStore tileStore = this.sectionStore;
        if (tileStore != null) {
            return tileStore;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
        throw null;
    }

    public final LauncherGridFragment getSectionalGridFragment() {
        LauncherGridFragment launcherGridFragment = this.sectionalGridFragment;
        if (launcherGridFragment != null) {
            return launcherGridFragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
        throw null;
    }

    public final StateMachine getStateMachine() {
        StateMachine stateMachine = this.stateMachine;
        if (stateMachine != null) {
            return stateMachine;
        }
        Intrinsics.throwUninitializedPropertyAccessException("stateMachine");
        throw null;
    }

    @Override
    public final void onEnter() {
        LauncherActivity activity = getActivity();
        // The handlers hold this state and dispatch to its methods, so they need the fields above
        // already assigned.
        KeyEventHandler keyEventHandler = new KeyEventHandler(this);
        activity.keyEventListener = keyEventHandler;
        getSectionalGridFragment().getRecyclerView().setItemClickListener(new ItemClickHandler(this));
        getSectionalGridFragment().getRecyclerView().setItemFocusChangeListener(new FocusChangeHandler(this));
        getSectionalGridFragment().getRecyclerView().setItemLongClickListener(new LongClickHandler(this));
        // Touch handling is set to null on both entry and exit.
        getSectionalGridFragment().getRecyclerView().setItemTouchListener(null);
        // The grid fragment keeps this callback, and invoking it reruns loadSections.
        getSectionalGridFragment().sectionsSubscription = new ReloadSectionsAction();
        // Queued on the recycler view's message queue, so it runs after onEnter returns rather
        // than inside it.
        getSectionalGridFragment().getRecyclerView().post(new androidx.activity.i_2(10, this));
    }

    /* Callback that reloads the sections of this state. */
    final class ReloadSectionsAction extends Lambda implements Function0 {
        public ReloadSectionsAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            DefaultState.this.loadSections();
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onExit() {
        // Undoes each wiring step of onEnter, so no grid event reaches this state after it is
        // left.
        getActivity().keyEventListener = null;
        getSectionalGridFragment().getRecyclerView().setItemClickListener(null);
        getSectionalGridFragment().getRecyclerView().setItemFocusChangeListener(null);
        getSectionalGridFragment().getRecyclerView().setItemLongClickListener(null);
        getSectionalGridFragment().getRecyclerView().setItemTouchListener(null);
        getSectionalGridFragment().sectionsSubscription = null;
        // Disposes loads that are still running, so a late result cannot move focus after exit.
        this.sectionLoads.clear();
        // Dropping the animator turns off focus animation until the next loadSections.
        this.focusHelper = null;
    }

    /**
     * Reuses the current animator or creates one, then starts one asynchronous load. The work runs
     * on the io scheduler, and the result is delivered on the main thread, where the focus action
     * touches views. Example: with a model whose uuid is U, the store's section for U is observed
     * and the emitted tile is focused. With no model, the visible sections are queried instead.
     */
    public final void loadSections() {
        FocusAnimator focusAnimator = this.focusHelper;
        if (focusAnimator == null) {
            focusAnimator = new FocusAnimator();
        }
        this.focusHelper = focusAnimator;
        if (getStateMachine().model != null) {
            TileStore tileStore = getSectionStore();
            StateMachine.StateModel stateModel = getStateMachine().model;
            Intrinsics.checkNotNull(stateModel);
            // The model is read again here, and checkNotNull throws if it is null at this point;
            // the emitted value reaches FocusItemAction as a Tile.
            Single<?> subscribed = tileStore.observeSection(stateModel.uuid).subscribeOn(Schedulers.io());
            Scheduler mainThread = AndroidSchedulers.mainThread();
            Single<?> observed = subscribed.observeOn(mainThread);
            FocusItemAction focusItemAction = new FocusItemAction(this);
            ConsumerDelegate consumer = new ConsumerDelegate(focusItemAction, 3);
            // Only success has an action attached, and the Disposable is kept so onExit can cancel
            // it.
            this.sectionLoads.add(observed.doOnSuccess(consumer).subscribe());
            return;
        }
        // Visible sections, ordered by position
        LauncherDaoImpl dao = (LauncherDaoImpl) getSectionStore();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `sections` WHERE `visible`=? ORDER BY `position` ASC", 1);
        // Binds 1 to the single visible placeholder, so rows with another visible value are left
        // out.
        query.bindLong(1, 1);
        SectionListCallable callable = new SectionListCallable(dao, query);
        // The callable runs the query on the io scheduler once subscribed; nothing is read before
        // subscribe.
        Single<?> subscribed = Single.fromCallable(callable).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Single<?> observed = subscribed.observeOn(mainThread);
        FocusSectionAction focusSectionAction = new FocusSectionAction(this);
        ConsumerDelegate consumer = new ConsumerDelegate(focusSectionAction, 2);
        this.sectionLoads.add(observed.doOnSuccess(consumer).subscribe());
    }

    /**
     * Opens a long-press menu for the selected model and reports whether it handled the request.
     * No model or no uuid returns false and shows nothing. Types 1, 2, 101 and 102 open the
     * application, widget, folder or shortcut menu with the uuid under arg_uuid, and return true.
     * Any other type opens the main menu with an empty Bundle but still returns false. Example:
     * type 101 with uuid U gives a FolderMenuFragment whose arg_uuid is U.
     */
    public final boolean openContextMenu() {
        StateMachine.StateModel stateModel = getStateMachine().model;
        String str = stateModel != null ? stateModel.uuid : null;
        if (str != null) {
            StateMachine.StateModel stateModel2 = getStateMachine().model;
            // The model is read a second time, and null at this point also yields false.
            if (stateModel2 == null) {
                return false;
            }
            switch (stateModel2.type) {
                case 1:
                    Logger2.logDebug("[LONG_CLICK] Open application menu, uuid = ".concat(str));
                    StateMachine stateMachine2 = getStateMachine();
                    ApplicationMenuFragment applicationMenuFragment = new ApplicationMenuFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("arg_uuid", str);
                    applicationMenuFragment.setArguments(bundle);
                    StateMachine.showMenu(stateMachine2, applicationMenuFragment).z();
                    return true;
                case 2:
                    Logger2.logDebug("[LONG_CLICK] Open widget menu, uuid = ".concat(str));
                    StateMachine stateMachine3 = getStateMachine();
                    WidgetMenuFragment widgetMenuFragment = new WidgetMenuFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("arg_uuid", str);
                    widgetMenuFragment.setArguments(bundle2);
                    StateMachine.showMenu(stateMachine3, widgetMenuFragment).z();
                    return true;
                case 101:
                    Logger2.logDebug("[LONG_CLICK] Open folder menu, uuid = ".concat(str));
                    StateMachine stateMachine4 = getStateMachine();
                    FolderMenuFragment folderMenuFragment = new FolderMenuFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("arg_uuid", str);
                    folderMenuFragment.setArguments(bundle3);
                    StateMachine.showMenu(stateMachine4, folderMenuFragment).z();
                    return true;
                case 102:
                    Logger2.logDebug("[LONG_CLICK] Open shortcut menu, uuid = ".concat(str));
                    StateMachine stateMachine5 = getStateMachine();
                    ShortcutMenuFragment shortcutMenuFragment = new ShortcutMenuFragment();
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("arg_uuid", str);
                    shortcutMenuFragment.setArguments(bundle4);
                    StateMachine.showMenu(stateMachine5, shortcutMenuFragment).z();
                    return true;
                // Logs the unknown type and falls back to the main menu, which gets no uuid
                // argument.
                default:
                    Logger2.logDebug("[LONG_CLICK] Open menu for unknown model type = " + stateModel2.type + " uuid = " + str);
                    StateMachine stateMachine6 = getStateMachine();
                    MainMenuFragment mainMenuFragment = new MainMenuFragment();
                    mainMenuFragment.setArguments(new Bundle());
                    StateMachine.showMenu(stateMachine6, mainMenuFragment).z();
                    return false;
            }
        } else {
            return false;
        }
    }
}
