/*
 * Fills the injectable fields of launcher screens, dialogs and folder helpers from a Toothpick
 * scope, with one target type per kind. TypeFactory pairs each object it creates with the matching
 * kind and calls inject right after construction. Fields are therefore set before the object is
 * handed out but after its constructor has run. Each branch casts the target to its type, so an
 * object of another type throws ClassCastException, and any kind above 28 or below 0 is treated as
 * a HomeFragment. Fields are assigned directly, so they must be accessible from this package.
 */
package app.di;

import ca.pelrafen.atvlauncher.LauncherApplication;
import ca.pelrafen.atvlauncher.appwidget.AppWidgetFavoriteConfigureActivity;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;

import app.bus.EventBus;
import app.receiver.ReceiverRegistry;

import app.section.dialog.SectionSettingsDialogFragment;
import app.section.dialog.SectionSettingsFragment;
import app.dialog.ConfigDialogFragment;
import app.tileconfig.TileConfigFragment;
import app.tileconfig.BackgroundConfigFragment;
import app.tileconfig.AppConfigFragment;
import app.tileconfig.AppIconFragment;
import app.tileconfig.AppConfigFragment2;
import app.tileconfig.TitleConfigFragment;
import app.tileconfig.ColorConfigFragment;
import app.tileconfig.TileIconFragment;
import app.tileconfig.FileBrowserFragment;
import app.settings.statusbar.StatusBarColorFragment;
import app.settings.statusbar.StatusBarSettingsFragment;
import app.database.launcher.GsonBackedDao;
import app.database.launcher.TileStore;
import app.dialogs.CreateFolderDialog;
import app.dialogs.AddSectionDialog;
import app.dialogs.ManageSectionsDialog;
import app.dialogs.BackupPickerDialog;
import app.dialogs.WidgetPickerDialog;
import app.widget2.WidgetHost;
import folder.FolderBackgroundDialog;
import folder.FolderFragment;
import folder.SectionMenuFragment;
import folderdialog.FolderDialogController;
import folderdialog.FolderDialogScreen;
import folderdialog.FolderFocusabilityGuard;
import folderdialog.MoveState;
import app.launcher.home.HomeFragment;

import launcher.model.Tile;

public final class FieldInjector implements toothpick.MemberInjector {

    /**
     * Fixed at construction; it chooses both the expected target type and which bindings are read.
     */
    public final int kind;

    public FieldInjector(int i) {
        this.kind = i;
    }

    /**
     * Static, so callers can fill a FolderDialogFragment without building an injector; kind 22
     * delegates to it.
     */
    public static void injectFolderDialog(FolderDialogFragment fragment, toothpick.Scope resolver) {
        fragment.sectionStore = resolver.getInstance(TileStore.class);
        fragment.stateMachine = resolver.getInstance(FolderDialogScreen.class);
    }

    /**
     * Called once per new object by TypeFactory.createInstance and only assigns fields. If a later
     * lookup throws, fields assigned earlier in the same branch stay set.
     */
    @Override
    public final void inject(Object target, toothpick.Scope resolver) {
        // Every lookup goes through resolver.getInstance, so the scope's binding for each type
        // decides which object is stored. For instance, TileStore resolves to the section DAO
        // bound in AppModule when that module is installed in the scope chain.
        switch (kind) {
            case 0: {
                LauncherApplication application = (LauncherApplication) target;
                resolver.getInstance(ReceiverRegistry.class);
                application.getClass();
                resolver.getInstance(ComponentMap.class);
                return;
            }
            case 1: {
                AppWidgetFavoriteConfigureActivity activity = (AppWidgetFavoriteConfigureActivity) target;
                resolver.getInstance(TileStore.class);
                activity.getClass();
                return;
            }
            // Kinds 2, 3 and 17 to 19 need only the section store.
            case 2:
                ((SectionSettingsDialogFragment) target).sectionStore = resolver.getInstance(TileStore.class);
                return;
            case 3:
                ((SectionSettingsFragment) target).sectionStore = resolver.getInstance(TileStore.class);
                return;
            // The bus looked up here is app.bus.EventBus, bound in AppModule to
            // EventBus.getInstance, not the greenrobot default bus.
            case 4: {
                ConfigDialogFragment configDialogFragment = (ConfigDialogFragment) target;
                configDialogFragment.sectionStore = resolver.getInstance(TileStore.class);
                configDialogFragment.rxBus = resolver.getInstance(EventBus.class);
                return;
            }
            // Kinds 5 to 10 take the Tile binding as previewModel, so each tile editor screen
            // works on whichever Tile its scope provides.
            case 5:
                ((TileConfigFragment) target).previewModel = resolver.getInstance(Tile.class);
                resolver.getInstance(EventBus.class);
                return;
            case 6:
                ((BackgroundConfigFragment) target).previewModel = resolver.getInstance(Tile.class);
                ((BackgroundConfigFragment) target).rxBus = resolver.getInstance(EventBus.class);
                return;
            case 7:
                ((AppConfigFragment) target).previewModel = resolver.getInstance(Tile.class);
                resolver.getInstance(EventBus.class);
                return;
            case 8:
                ((AppIconFragment) target).previewModel = resolver.getInstance(Tile.class);
                ((AppIconFragment) target).rxBus = resolver.getInstance(EventBus.class);
                return;
            case 9:
                ((AppConfigFragment2) target).previewModel = resolver.getInstance(Tile.class);
                resolver.getInstance(EventBus.class);
                return;
            case 10:
                ((TitleConfigFragment) target).previewModel = resolver.getInstance(Tile.class);
                resolver.getInstance(EventBus.class);
                return;
            // Kinds 11 and 12 need only the bus.
            case 11:
                ((ColorConfigFragment) target).rxBus = resolver.getInstance(EventBus.class);
                return;
            case 12:
                ((TileIconFragment) target).rxBus = resolver.getInstance(EventBus.class);
                return;
            // The file browser is the only target here that receives the ComponentMap, and it also
            // needs a LauncherActivity from the same scope.
            case 13:
                ((FileBrowserFragment) target).rxBus = resolver.getInstance(EventBus.class);
                ((FileBrowserFragment) target).memoryStorage = resolver.getInstance(ComponentMap.class);
                ((FileBrowserFragment) target).launcherActivity = resolver.getInstance(LauncherActivity.class);
                return;
            // Kinds 14 to 16 and the default read the settings DAO, which AppModule binds to the
            // database's getSettingsDao result.
            case 14:
                ((StatusBarColorFragment) target).settingsStore = resolver.getInstance(GsonBackedDao.class);
                return;
            case 15:
                ((StatusBarSettingsFragment) target).settingsStore = resolver.getInstance(GsonBackedDao.class);
                return;
            case 16:
                ((LauncherActivity) target).settingsStore = resolver.getInstance(GsonBackedDao.class);
                return;
            case 17:
                ((CreateFolderDialog) target).sectionStore = resolver.getInstance(TileStore.class);
                return;
            case 18:
                ((AddSectionDialog) target).sectionStore = resolver.getInstance(TileStore.class);
                return;
            case 19:
                ((ManageSectionsDialog) target).sectionStore = resolver.getInstance(TileStore.class);
                return;
            case 20: {
                BackupPickerDialog backupPickerDialog = (BackupPickerDialog) target;
                resolver.getInstance(LauncherActivity.class);
                backupPickerDialog.getClass();
                return;
            }
            // Under AppModule's binding, the host comes from the SupplierAdapter, so the picker
            // gets the same WidgetHost that was passed to that module.
            case 21: {
                WidgetPickerDialog widgetPickerDialog = (WidgetPickerDialog) target;
                widgetPickerDialog.appWidgetHost = resolver.getInstance(WidgetHost.class);
                widgetPickerDialog.launcherActivity = resolver.getInstance(LauncherActivity.class);
                return;
            }
            case 22:
                injectFolderDialog((FolderDialogFragment) target, resolver);
                return;
            case 23: {
                FolderBackgroundDialog folderBackgroundDialog = (FolderBackgroundDialog) target;
                resolver.getInstance(FolderDialogFragment.class);
                folderBackgroundDialog.getClass();
                resolver.getInstance(TileStore.class);
                return;
            }
            // Kinds 24 to 28 all resolve a FolderDialogFragment, tying these folder helpers to
            // whatever dialog fragment the scope supplies.
            case 24: {
                FolderFragment folderFragment = (FolderFragment) target;
                folderFragment.sectionStore = resolver.getInstance(TileStore.class);
                folderFragment.launcherActivity = resolver.getInstance(LauncherActivity.class);
                folderFragment.folderDialogFragment = resolver.getInstance(FolderDialogFragment.class);
                return;
            }
            case 25:
                ((SectionMenuFragment) target).sectionStore = resolver.getInstance(TileStore.class);
                resolver.getInstance(FolderDialogFragment.class);
                return;
            // The controller, MoveState and kind 22 all take the FolderDialogScreen, which
            // CoreFactory kind 1 resolves against the RuntimeMarker parent scope.
            case 26:
                FolderDialogController folderDialogController = (FolderDialogController) target;
                folderDialogController.fragment = resolver.getInstance(FolderDialogFragment.class);
                folderDialogController.stateMachine = resolver.getInstance(FolderDialogScreen.class);
                folderDialogController.sectionStore = resolver.getInstance(TileStore.class);
                folderDialogController.launcherActivity = resolver.getInstance(LauncherActivity.class);
                return;
            case 27:
                ((FolderFocusabilityGuard) target).fragment = resolver.getInstance(FolderDialogFragment.class);
                return;
            case 28: {
                MoveState moveState = (MoveState) target;
                moveState.fragment = resolver.getInstance(FolderDialogFragment.class);
                moveState.stateMachine = resolver.getInstance(FolderDialogScreen.class);
                moveState.sectionStore = resolver.getInstance(TileStore.class);
                return;
            }
            // Reached by kind 29 and by any unlisted value; TypeFactory kind 24 uses 29 for its
            // HomeFragment.
            default: {
                HomeFragment homeFragment = (HomeFragment) target;
                resolver.getInstance(LauncherActivity.class);
                homeFragment.getClass();
                GsonBackedDao settingsStore = resolver.getInstance(GsonBackedDao.class);
                homeFragment.settingsStore = settingsStore;
                return;
            }
        }
    }
}
