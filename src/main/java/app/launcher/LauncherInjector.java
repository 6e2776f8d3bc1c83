/*
 * Fills the dependency fields of launcher screens, menus and state objects from a Toothpick scope.
 * Each instance is bound to one target type through the case index given at construction. inject
 * casts the target to that type, looks up each dependency by its class in the given scope, and
 * assigns it to a field or passes it to a setter. Most branches draw on the same few keys
 * (TileStore, StateMachine, LauncherGridFragment, WidgetHost and LauncherActivity), so whether
 * targets share an instance depends on how the scope binds those classes. The index must match the
 * target's class, or the cast throws ClassCastException before any field is set.
 */
package app.launcher;

import android.content.pm.PackageManager;

import app.widget.state.HostWidgetState;
import app.widget.state.ModelWidgetState;
import app.widget.state.MoveWidgetState;
import app.widget.state.ScaleWidgetState;
import app.widget.state.TapWidgetState;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import app.launcher.menu.SectionPickerFragment;
import app.launcher.menu.SectionsMenuFragment;
import app.launcher.menu.ShortcutMenuFragment;
import app.launcher.menu.WallpaperSettingsFragment;
import app.launcher.menu.MainMenuFragment;
import app.launcher.menu.FolderMenuFragment;
import app.launcher.menu.HiddenTilesFragment;
import app.launcher.menu.SettingsMenuFragment;
import app.launcher.menu.FolderPickerFragment;
import app.launcher.menu.SectionMenuFragment;
import app.launcher.menu.ApplicationMenuFragment;
import app.launcher.menu.BackupRestoreFragment;
import app.launcher.menu.CreateShortcutFragment;

import app.sections.state.SectionStatePresenter;
import app.sections.state.StateMoveState;
import app.sections.state.FocusedStateMachine;
import app.diff.ManageSectionsDialog;

import app.adjust.DefaultState;
import app.adjust.DisabledState;
import app.adjust.MoveState;
import app.adjust.SidebarOpenedState;
import app.adjust.StateMachine;

import app.database.launcher.TileStore;
import app.database.launcher.GsonBackedDao;

import app.grid.LauncherGridFragment;
import app.handler.StateHandler;
import app.widget2.WidgetHost;
import app.di.ComponentMap;

import cards.FocusedCardState;

/**
 * Toothpick calls inject with the object to fill, and one instance serves only the target type its
 * case index selects.
 */
public final class LauncherInjector implements toothpick.MemberInjector {
    /**
     * Read on every inject call to choose the branch; because it is final, one instance never
     * switches target type.
     */
    public final int caseIndex;

    public LauncherInjector(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Each branch ends with its own return, so exactly one branch runs per call and no case falls
     * through into the next.
     */
    @Override
    public final void inject(Object target, toothpick.Scope resolver) {
        switch (caseIndex) {
            case 0:
                {
                    // Case 0 fills the loading screen, and its sectionStore must be set here
                    // because LoadingFragment.onActivityCreated throws an uninitialized-property
                    // error when that field is still null.
                    LoadingFragment loadingFragment = (LoadingFragment) target;
                    LauncherActivity activity = resolver.getInstance(LauncherActivity.class);
                    // Calling getClass() on the cast target throws NullPointerException for a null
                    // target, before either field below is written.
                    loadingFragment.getClass();
                    loadingFragment.sectionStore = resolver.getInstance(TileStore.class);
                    loadingFragment.settings = resolver.getInstance(WidgetHost.class);
                    return;
                }
            case 1:
                {
                    ManageSectionsDialog dialog = (ManageSectionsDialog) target;
                    // Cases 1 to 3 cover the section management dialog and the two objects working
                    // with it. They take FocusedStateMachine, a separate key from the StateMachine
                    // used from case 4 on.
                    dialog.sectionStore = resolver.getInstance(TileStore.class);
                    dialog.stateMachine = resolver.getInstance(FocusedStateMachine.class);
                    return;
                }
            case 2:
                {
                    SectionStatePresenter presenter = (SectionStatePresenter) target;
                    // The presenter gets the dialog by looking up ManageSectionsDialog in the
                    // scope, so it sees whatever instance that scope returns for the class.
                    presenter.fragment = resolver.getInstance(ManageSectionsDialog.class);
                    presenter.stateMachine = resolver.getInstance(FocusedStateMachine.class);
                    presenter.tileStore = resolver.getInstance(TileStore.class);
                    return;
                }
            case 3:
                {
                    StateMoveState moveState = (StateMoveState) target;
                    moveState.fragment = resolver.getInstance(ManageSectionsDialog.class);
                    moveState.stateMachine = resolver.getInstance(FocusedStateMachine.class);
                    moveState.sectionStore = resolver.getInstance(TileStore.class);
                    return;
                }
            case 4:
                {
                    LauncherGridFragment gridFragment = (LauncherGridFragment) target;
                    // The grid fragment receives the StateMachine and the store. The states in
                    // cases 5 to 7 look up LauncherGridFragment in turn, which links them back to
                    // the grid through the scope.
                    gridFragment.stateMachine = resolver.getInstance(StateMachine.class);
                    gridFragment.launcherActivity = resolver.getInstance(LauncherActivity.class);
                    gridFragment.sectionStore = resolver.getInstance(TileStore.class);
                    GsonBackedDao gsonDao = resolver.getInstance(GsonBackedDao.class);
                    return;
                }
            case 5:
                {
                    // DefaultState takes the widest set in the grid-state group: activity, state
                    // machine, widget host, grid fragment and store.
                    DefaultState state = (DefaultState) target;
                    state.activity = resolver.getInstance(LauncherActivity.class);
                    state.stateMachine = resolver.getInstance(StateMachine.class);
                    state.widgetHost = resolver.getInstance(WidgetHost.class);
                    state.sectionalGridFragment = resolver.getInstance(LauncherGridFragment.class);
                    state.sectionStore = resolver.getInstance(TileStore.class);
                    return;
                }
            case 6:
                ((DisabledState) target).fragment = resolver.getInstance(LauncherGridFragment.class);
                return;
            case 7:
                {
                    MoveState moveState = (MoveState) target;
                    // MoveState gets the same keys as DefaultState except WidgetHost.
                    moveState.fragment = resolver.getInstance(LauncherGridFragment.class);
                    moveState.activity = resolver.getInstance(LauncherActivity.class);
                    moveState.stateMachine = resolver.getInstance(StateMachine.class);
                    moveState.sectionStore = resolver.getInstance(TileStore.class);
                    return;
                }
            case 8:
                {
                    SidebarOpenedState sidebarState = (SidebarOpenedState) target;
                    LauncherGridFragment gridFragment = resolver.getInstance(LauncherGridFragment.class);
                    sidebarState.getClass();
                    return;
                }
            case 9:
                ((StateMachine) target).activity = resolver.getInstance(LauncherActivity.class);
                return;
            case 10:
                {
                    FocusedCardState cardState = (FocusedCardState) target;
                    StateMachine machine = resolver.getInstance(StateMachine.class);
                    cardState.getClass();
                    return;
                }
            case 11:
                {
                    StateHandler stateHandler = (StateHandler) target;
                    StateMachine machine = resolver.getInstance(StateMachine.class);
                    stateHandler.getClass();
                    return;
                }
            case 12:
                ((TapWidgetState) target).stateMachine = resolver.getInstance(StateMachine.class);
                return;
            case 13:
                ((ScaleWidgetState) target).stateMachine = resolver.getInstance(StateMachine.class);
                return;
            case 14:
                ((ModelWidgetState) target).setModel(resolver.getInstance(WidgetHost.class));
                return;
            case 15:
                ((HostWidgetState) target).model = resolver.getInstance(WidgetHost.class);
                return;
            case 16:
                {
                    MoveWidgetState moveWidget = (MoveWidgetState) target;
                    // MoveWidgetState combines both styles: the WidgetHost goes through setModel
                    // and the StateMachine into a field.
                    moveWidget.setModel(resolver.getInstance(WidgetHost.class));
                    moveWidget.stateMachine = resolver.getInstance(StateMachine.class);
                    return;
                }
            case 17:
                {
                    // Cases 17, 22 and 28 fill three menu fragments the same way, and only this
                    // one also sets launcherActivity, as its last step.
                    ApplicationMenuFragment appMenu = (ApplicationMenuFragment) target;
                    org.greenrobot.eventbus.EventBus dependency = resolver.getInstance(org.greenrobot.eventbus.EventBus.class);
                    appMenu.getClass();
                    // Cases 17, 22 and 28 share this order: the EventBus lookup and the null check
                    // run first, then packageManager, the grid fragment, the StateMachine and the
                    // TileStore.
                    appMenu.packageManager = resolver.getInstance(PackageManager.class);
                    appMenu.sectionalGridFragment = resolver.getInstance(LauncherGridFragment.class);
                    appMenu.stateMachine = resolver.getInstance(StateMachine.class);
                    appMenu.sectionStore = resolver.getInstance(TileStore.class);
                    appMenu.launcherActivity = resolver.getInstance(LauncherActivity.class);
                    return;
                }
            case 18:
                {
                    SectionMenuFragment sectionMenu = (SectionMenuFragment) target;
                    // The section menu gets the store and the grid fragment.
                    sectionMenu.sectionStore = resolver.getInstance(TileStore.class);
                    StateMachine machine = resolver.getInstance(StateMachine.class);
                    sectionMenu.gridFragment = resolver.getInstance(LauncherGridFragment.class);
                    return;
                }
            case 19:
                {
                    BackupRestoreFragment backup = (BackupRestoreFragment) target;
                    // The backup screen gets the activity and StateMachine fields.
                    backup.launcherActivity = resolver.getInstance(LauncherActivity.class);
                    backup.stateMachine = resolver.getInstance(StateMachine.class);
                    LauncherDatabase database = resolver.getInstance(LauncherDatabase.class);
                    return;
                }
            case 20:
                {
                    CreateShortcutFragment shortcut = (CreateShortcutFragment) target;
                    StateMachine machine = resolver.getInstance(StateMachine.class);
                    shortcut.getClass();
                    return;
                }
            case 21:
                {
                    MainMenuFragment mainMenu = (MainMenuFragment) target;
                    // These fields carry other names for shared keys: navigator receives the
                    // StateMachine and launcherModel receives the LauncherGridFragment.
                    mainMenu.packageManager = resolver.getInstance(PackageManager.class);
                    mainMenu.navigator = resolver.getInstance(StateMachine.class);
                    mainMenu.launcherModel = resolver.getInstance(LauncherGridFragment.class);
                    return;
                }
            case 22:
                {
                    FolderMenuFragment folderMenu = (FolderMenuFragment) target;
                    org.greenrobot.eventbus.EventBus dependency = resolver.getInstance(org.greenrobot.eventbus.EventBus.class);
                    folderMenu.getClass();
                    folderMenu.packageManager = resolver.getInstance(PackageManager.class);
                    folderMenu.sectionalGrid = resolver.getInstance(LauncherGridFragment.class);
                    folderMenu.stateMachine = resolver.getInstance(StateMachine.class);
                    // prefs receives the TileStore, the same key the sibling menus store in
                    // sectionStore.
                    folderMenu.prefs = resolver.getInstance(TileStore.class);
                    return;
                }
            case 23:
                ((HiddenTilesFragment) target).sectionStore = resolver.getInstance(TileStore.class);
                return;
            case 24:
                {
                    SettingsMenuFragment settingsMenu = (SettingsMenuFragment) target;
                    // The settings menu takes the state machine and the grid fragment.
                    settingsMenu.stateMachine = resolver.getInstance(StateMachine.class);
                    settingsMenu.sectionalGridFragment = resolver.getInstance(LauncherGridFragment.class);
                    return;
                }
            case 25:
                {
                    FolderPickerFragment folderPicker = (FolderPickerFragment) target;
                    // Cases 25 and 26 fill the folder and section pickers with the same three keys
                    // in the same order.
                    folderPicker.sectionStore = resolver.getInstance(TileStore.class);
                    folderPicker.sectionalGridFragment = resolver.getInstance(LauncherGridFragment.class);
                    folderPicker.stateMachine = resolver.getInstance(StateMachine.class);
                    return;
                }
            case 26:
                {
                    SectionPickerFragment sectionPicker = (SectionPickerFragment) target;
                    sectionPicker.sectionStore = resolver.getInstance(TileStore.class);
                    sectionPicker.sectionalGridFragment = resolver.getInstance(LauncherGridFragment.class);
                    sectionPicker.stateMachine = resolver.getInstance(StateMachine.class);
                    return;
                }
            case 27:
                {
                    SectionsMenuFragment sectionsMenu = (SectionsMenuFragment) target;
                    sectionsMenu.stateMachine = resolver.getInstance(StateMachine.class);
                    sectionsMenu.sectionStore = resolver.getInstance(TileStore.class);
                    // sectionsAdapter receives the WidgetHost instance.
                    sectionsMenu.sectionsAdapter = resolver.getInstance(WidgetHost.class);
                    sectionsMenu.sectionalGridFragment = resolver.getInstance(LauncherGridFragment.class);
                    return;
                }
            case 28:
                {
                    ShortcutMenuFragment shortcutMenu = (ShortcutMenuFragment) target;
                    org.greenrobot.eventbus.EventBus dependency = resolver.getInstance(org.greenrobot.eventbus.EventBus.class);
                    shortcutMenu.getClass();
                    shortcutMenu.packageManager = resolver.getInstance(PackageManager.class);
                    shortcutMenu.sectionalGridFragment = resolver.getInstance(LauncherGridFragment.class);
                    shortcutMenu.stateMachine = resolver.getInstance(StateMachine.class);
                    shortcutMenu.sectionStore = resolver.getInstance(TileStore.class);
                    return;
                }
            default:
                {
                    // This is the fallback for every index outside 0 to 28, and it fills six
                    // fields, the most of any branch.
                    WallpaperSettingsFragment wallpaper = (WallpaperSettingsFragment) target;
                    wallpaper.settingsStore = resolver.getInstance(GsonBackedDao.class);
                    wallpaper.packageManager = resolver.getInstance(PackageManager.class);
                    wallpaper.launcherModel = resolver.getInstance(LauncherGridFragment.class);
                    wallpaper.navigator = resolver.getInstance(StateMachine.class);
                    // memoryStorage receives ComponentMap, and this is the only branch that looks
                    // up that class.
                    wallpaper.memoryStorage = resolver.getInstance(ComponentMap.class);
                    wallpaper.launcherActivity = resolver.getInstance(LauncherActivity.class);
                    return;
                }
        }
    }
}
