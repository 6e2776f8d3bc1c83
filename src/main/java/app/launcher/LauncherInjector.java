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
 * Fills the fields of one launcher screen or state type, chosen by caseIndex. Each case casts
 * target to its type and assigns fields from resolver.a lookups, in the order written.
 */
public final class LauncherInjector implements y8.c_2 {
    public final int caseIndex;

    public LauncherInjector(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void a(Object target, y8.d resolver) {
        // caseIndex must match the runtime type of target. Otherwise the cast throws
        // ClassCastException before any field is set.
        switch (caseIndex) {
            case 0:
                {
                    // Provides what LoadingFragment.w reads: sectionStore, and settings, which
                    // holds the WidgetHost.
                    LoadingFragment loadingFragment = (LoadingFragment) target;
                    LauncherActivity activity = resolver.a(LauncherActivity.class);
                    loadingFragment.getClass();
                    loadingFragment.sectionStore = resolver.a(TileStore.class);
                    loadingFragment.settings = resolver.a(WidgetHost.class);
                    return;
                }
            case 1:
                {
                    // ManageSectionsDialog is also looked up in cases 2 and 3, where it is
                    // assigned to the dialog field.
                    ManageSectionsDialog dialog = (ManageSectionsDialog) target;
                    dialog.sectionStore = resolver.a(TileStore.class);
                    dialog.stateMachine = resolver.a(FocusedStateMachine.class);
                    return;
                }
            case 2:
                {
                    SectionStatePresenter presenter = (SectionStatePresenter) target;
                    presenter.dialog = resolver.a(ManageSectionsDialog.class);
                    presenter.stateMachine = resolver.a(FocusedStateMachine.class);
                    presenter.sectionStore = resolver.a(TileStore.class);
                    return;
                }
            case 3:
                {
                    StateMoveState moveState = (StateMoveState) target;
                    moveState.dialog = resolver.a(ManageSectionsDialog.class);
                    moveState.stateMachine = resolver.a(FocusedStateMachine.class);
                    moveState.sectionStore = resolver.a(TileStore.class);
                    return;
                }
            case 4:
                {
                    LauncherGridFragment gridFragment = (LauncherGridFragment) target;
                    // The grid fragment receives the StateMachine here, while the states in cases
                    // 5 to 8 look up the grid fragment.
                    gridFragment.stateMachine = resolver.a(StateMachine.class);
                    gridFragment.launcherActivity = resolver.a(LauncherActivity.class);
                    gridFragment.sectionStore = resolver.a(TileStore.class);
                    GsonBackedDao gsonDao = resolver.a(GsonBackedDao.class);
                    return;
                }
            case 5:
                {
                    DefaultState state = (DefaultState) target;
                    state.launcherActivity = resolver.a(LauncherActivity.class);
                    state.stateMachine = resolver.a(StateMachine.class);
                    state.widgetHost = resolver.a(WidgetHost.class);
                    state.gridFragment = resolver.a(LauncherGridFragment.class);
                    state.sectionStore = resolver.a(TileStore.class);
                    return;
                }
            case 6:
                ((DisabledState) target).gridFragment = resolver.a(LauncherGridFragment.class);
                return;
            case 7:
                {
                    MoveState moveState = (MoveState) target;
                    moveState.gridFragment = resolver.a(LauncherGridFragment.class);
                    moveState.launcherActivity = resolver.a(LauncherActivity.class);
                    moveState.stateMachine = resolver.a(StateMachine.class);
                    moveState.sectionStore = resolver.a(TileStore.class);
                    return;
                }
            case 8:
                {
                    SidebarOpenedState sidebarState = (SidebarOpenedState) target;
                    LauncherGridFragment gridFragment = resolver.a(LauncherGridFragment.class);
                    sidebarState.getClass();
                    return;
                }
            case 9:
                ((StateMachine) target).activity = resolver.a(LauncherActivity.class);
                return;
            case 10:
                {
                    FocusedCardState cardState = (FocusedCardState) target;
                    StateMachine machine = resolver.a(StateMachine.class);
                    cardState.getClass();
                    return;
                }
            case 11:
                {
                    StateHandler stateHandler = (StateHandler) target;
                    StateMachine machine = resolver.a(StateMachine.class);
                    stateHandler.getClass();
                    return;
                }
            case 12:
                ((TapWidgetState) target).stateMachine = resolver.a(StateMachine.class);
                return;
            case 13:
                ((ScaleWidgetState) target).stateMachine = resolver.a(StateMachine.class);
                return;
            case 14:
                ((ModelWidgetState) target).model = resolver.a(WidgetHost.class);
                return;
            case 15:
                ((HostWidgetState) target).model = resolver.a(WidgetHost.class);
                return;
            case 16:
                {
                    MoveWidgetState moveWidget = (MoveWidgetState) target;
                    moveWidget.model = resolver.a(WidgetHost.class);
                    moveWidget.stateMachine = resolver.a(StateMachine.class);
                    return;
                }
            case 17:
                {
                    ApplicationMenuFragment appMenu = (ApplicationMenuFragment) target;
                    v8.c_2 dependency = resolver.a(v8.c_2.class);
                    appMenu.getClass();
                    // Cases 17, 22 and 28 share this order: the v8.c_2 lookup and the null check
                    // run first, then packageManager, the grid fragment, the StateMachine and the
                    // TileStore.
                    appMenu.packageManager = resolver.a(PackageManager.class);
                    appMenu.sectionalGridFragment = resolver.a(LauncherGridFragment.class);
                    appMenu.stateMachine = resolver.a(StateMachine.class);
                    appMenu.sectionStore = resolver.a(TileStore.class);
                    appMenu.launcherActivity = resolver.a(LauncherActivity.class);
                    return;
                }
            case 18:
                {
                    SectionMenuFragment sectionMenu = (SectionMenuFragment) target;
                    sectionMenu.sectionStore = resolver.a(TileStore.class);
                    StateMachine machine = resolver.a(StateMachine.class);
                    sectionMenu.sectionalGridFragment = resolver.a(LauncherGridFragment.class);
                    return;
                }
            case 19:
                {
                    BackupRestoreFragment backup = (BackupRestoreFragment) target;
                    backup.launcherActivity = resolver.a(LauncherActivity.class);
                    backup.stateMachine = resolver.a(StateMachine.class);
                    LauncherDatabase database = resolver.a(LauncherDatabase.class);
                    return;
                }
            case 20:
                {
                    CreateShortcutFragment shortcut = (CreateShortcutFragment) target;
                    StateMachine machine = resolver.a(StateMachine.class);
                    shortcut.getClass();
                    return;
                }
            case 21:
                {
                    MainMenuFragment mainMenu = (MainMenuFragment) target;
                    mainMenu.packageManager = resolver.a(PackageManager.class);
                    // navigator holds the StateMachine and launcherModel the LauncherGridFragment.
                    // The default case keeps the same pairing.
                    mainMenu.navigator = resolver.a(StateMachine.class);
                    mainMenu.launcherModel = resolver.a(LauncherGridFragment.class);
                    return;
                }
            case 22:
                {
                    FolderMenuFragment folderMenu = (FolderMenuFragment) target;
                    v8.c_2 dependency = resolver.a(v8.c_2.class);
                    folderMenu.getClass();
                    folderMenu.packageManager = resolver.a(PackageManager.class);
                    folderMenu.sectionalGrid = resolver.a(LauncherGridFragment.class);
                    folderMenu.stateMachine = resolver.a(StateMachine.class);
                    // prefs holds the TileStore.
                    folderMenu.prefs = resolver.a(TileStore.class);
                    return;
                }
            case 23:
                ((HiddenTilesFragment) target).sectionStore = resolver.a(TileStore.class);
                return;
            case 24:
                {
                    SettingsMenuFragment settingsMenu = (SettingsMenuFragment) target;
                    settingsMenu.stateMachine = resolver.a(StateMachine.class);
                    settingsMenu.sectionalGridFragment = resolver.a(LauncherGridFragment.class);
                    return;
                }
            case 25:
                {
                    FolderPickerFragment folderPicker = (FolderPickerFragment) target;
                    folderPicker.sectionStore = resolver.a(TileStore.class);
                    folderPicker.sectionalGridFragment = resolver.a(LauncherGridFragment.class);
                    folderPicker.stateMachine = resolver.a(StateMachine.class);
                    return;
                }
            case 26:
                {
                    SectionPickerFragment sectionPicker = (SectionPickerFragment) target;
                    sectionPicker.sectionStore = resolver.a(TileStore.class);
                    sectionPicker.sectionalGridFragment = resolver.a(LauncherGridFragment.class);
                    sectionPicker.stateMachine = resolver.a(StateMachine.class);
                    return;
                }
            case 27:
                {
                    SectionsMenuFragment sectionsMenu = (SectionsMenuFragment) target;
                    sectionsMenu.stateMachine = resolver.a(StateMachine.class);
                    sectionsMenu.sectionStore = resolver.a(TileStore.class);
                    // sectionsAdapter is filled with the WidgetHost.
                    sectionsMenu.sectionsAdapter = resolver.a(WidgetHost.class);
                    sectionsMenu.sectionalGridFragment = resolver.a(LauncherGridFragment.class);
                    return;
                }
            case 28:
                {
                    ShortcutMenuFragment shortcutMenu = (ShortcutMenuFragment) target;
                    v8.c_2 dependency = resolver.a(v8.c_2.class);
                    shortcutMenu.getClass();
                    shortcutMenu.packageManager = resolver.a(PackageManager.class);
                    shortcutMenu.sectionalGridFragment = resolver.a(LauncherGridFragment.class);
                    shortcutMenu.stateMachine = resolver.a(StateMachine.class);
                    shortcutMenu.sectionStore = resolver.a(TileStore.class);
                    return;
                }
            // Any index outside 0 to 28, negative ones included, lands here and must be a
            // WallpaperSettingsFragment.
            default:
                {
                    WallpaperSettingsFragment wallpaper = (WallpaperSettingsFragment) target;
                    // settingsStore takes the GsonBackedDao and memoryStorage the ComponentMap.
                    wallpaper.settingsStore = resolver.a(GsonBackedDao.class);
                    wallpaper.packageManager = resolver.a(PackageManager.class);
                    wallpaper.launcherModel = resolver.a(LauncherGridFragment.class);
                    wallpaper.navigator = resolver.a(StateMachine.class);
                    wallpaper.memoryStorage = resolver.a(ComponentMap.class);
                    wallpaper.launcherActivity = resolver.a(LauncherActivity.class);
                    return;
                }
        }
    }
}
