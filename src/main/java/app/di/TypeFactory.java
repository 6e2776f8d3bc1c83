/*
 * Toothpick factory covering thirty kinds, 0 to 29, each naming one launcher class to construct.
 * The constructor picks the member injector once: mostly a FieldInjector, plus
 * ConfigDialogInjector for kind 4 and LauncherInjector for 25 to 29. createInstance then builds
 * the object with its no-argument constructor and passes it through that injector before returning
 * it. The factory reports no scope annotations and returns the caller's scope as the target.
 */
package app.di;

import ca.pelrafen.atvlauncher.LauncherApplication;
import ca.pelrafen.atvlauncher.appwidget.AppWidgetFavoriteConfigureActivity;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;

import app.dialog.ConfigDialogInjector;
import app.dialog.WidgetConfigFragment;
import app.diff.ManageSectionsDialog;
import app.grid.LauncherGridFragment;
import app.launcher.LauncherInjector;
import app.launcher.LoadingFragment;
import app.launcher.home.HomeFragment;
import app.section.dialog.SectionSettingsDialogFragment;
import app.section.dialog.SectionSettingsFragment;
import app.sections.state.SectionStatePresenter;
import app.sections.state.StateMoveState;
import app.settings.statusbar.StatusBarColorFragment;
import app.settings.statusbar.StatusBarSettingsFragment;
import app.tileconfig.AppConfigFragment;
import app.tileconfig.AppConfigFragment2;
import app.tileconfig.AppIconFragment;
import app.tileconfig.BackgroundConfigFragment;
import app.tileconfig.ColorConfigFragment;
import app.tileconfig.FileBrowserFragment;
import app.tileconfig.TileConfigFragment;
import app.tileconfig.TileIconFragment;
import app.tileconfig.TitleConfigFragment;
import folder.FolderBackgroundDialog;
import folder.FolderFragment;
import folder.SectionMenuFragment;
import folderdialog.FolderDialogController;
import folderdialog.FolderFocusabilityGuard;
import folderdialog.MoveState;

/**
 * Creates a new instance for its kind and injects its members with the matching injector.
 */
public final class TypeFactory implements toothpick.Factory {

    /**
     * Chooses both the class built in createInstance and the injector picked in the constructor,
     * so the two switches must stay aligned.
     */
    public final int kind;

    /**
     * Created once per factory and reused for every instance it builds.
     */
    public final toothpick.MemberInjector injector;

    /**
     * Kinds 1 to 16, except 4, use a FieldInjector with the same number. Kinds 17 to 24 shift by
     * five: 17 becomes FieldInjector(22) for FolderDialogFragment, and 24 becomes 29,
     * FieldInjector's default HomeFragment branch.
     */
    public TypeFactory(int i) {
        kind = i;
        switch (i) {
            case 1:
                injector = new FieldInjector(1);
                return;
            case 2:
                injector = new FieldInjector(2);
                return;
            case 3:
                injector = new FieldInjector(3);
                return;
            case 4:
                // Kind 4 builds a WidgetConfigFragment and uses ConfigDialogInjector rather than
                // FieldInjector kind 4, whose branch expects a ConfigDialogFragment.
                injector = new ConfigDialogInjector();
                return;
            case 5:
                injector = new FieldInjector(5);
                return;
            case 6:
                injector = new FieldInjector(6);
                return;
            case 7:
                injector = new FieldInjector(7);
                return;
            case 8:
                injector = new FieldInjector(8);
                return;
            case 9:
                injector = new FieldInjector(9);
                return;
            case 10:
                injector = new FieldInjector(10);
                return;
            case 11:
                injector = new FieldInjector(11);
                return;
            case 12:
                injector = new FieldInjector(12);
                return;
            case 13:
                injector = new FieldInjector(13);
                return;
            case 14:
                injector = new FieldInjector(14);
                return;
            case 15:
                injector = new FieldInjector(15);
                return;
            case 16:
                injector = new FieldInjector(16);
                return;
            case 17:
                // Worked case: TypeFactory(17) creates a FolderDialogFragment, and
                // FieldInjector(22) delegates to injectFolderDialog, which fills its section store
                // and FolderDialogScreen.
                injector = new FieldInjector(22);
                return;
            case 18:
                injector = new FieldInjector(23);
                return;
            case 19:
                injector = new FieldInjector(24);
                return;
            case 20:
                injector = new FieldInjector(25);
                return;
            case 21:
                injector = new FieldInjector(26);
                return;
            case 22:
                injector = new FieldInjector(27);
                return;
            case 23:
                // MoveState pairs with FieldInjector(28), which casts to MoveState; the same
                // five-step offset links 18 to 23 for FolderBackgroundDialog.
                injector = new FieldInjector(28);
                return;
            case 24:
                // FieldInjector has no case 29, so its default branch handles the HomeFragment
                // created for kind 24.
                injector = new FieldInjector(29);
                return;
            case 25:
                // Kinds 25 to 29 map in order to LauncherInjector 0 to 4, one per object built in
                // createInstance case 25 through the default.
                injector = new LauncherInjector(0);
                return;
            case 26:
                injector = new LauncherInjector(1);
                return;
            case 27:
                injector = new LauncherInjector(2);
                return;
            case 28:
                injector = new LauncherInjector(3);
                return;
            case 29:
                injector = new LauncherInjector(4);
                return;
            // Kind 0 and any value outside 1 to 29 land here with FieldInjector(0), which casts
            // its target to LauncherApplication.
            default:
                injector = new FieldInjector(0);
                return;
        }
    }

    /**
     * Returns false for every kind, so no instance from this factory is tied to a scope
     * annotation.
     */
    @Override
    public final boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * Also false for all kinds, so no kind is reported as a singleton kept in its scope.
     */
    @Override
    public final boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    /**
     * Each object is constructed before its fields are filled, so the constructors of these
     * classes see every injected field unset. Injection finishes before the caller receives the
     * object.
     */
    @Override
    public final Object createInstance(toothpick.Scope resolver) {
        int kind = this.kind;
        toothpick.MemberInjector injector = this.injector;
        switch (kind) {
            // Each call constructs a new LauncherApplication, distinct from any application object
            // already running.
            case 0: {
                LauncherApplication application = new LauncherApplication();
                injector.inject(application, resolver);
                return application;
            }
            case 1: {
                AppWidgetFavoriteConfigureActivity activity = new AppWidgetFavoriteConfigureActivity();
                injector.inject(activity, resolver);
                return activity;
            }
            case 2: {
                SectionSettingsDialogFragment sectionSettingsDialogFragment = new SectionSettingsDialogFragment();
                injector.inject(sectionSettingsDialogFragment, resolver);
                return sectionSettingsDialogFragment;
            }
            case 3: {
                SectionSettingsFragment sectionSettingsFragment = new SectionSettingsFragment();
                injector.inject(sectionSettingsFragment, resolver);
                return sectionSettingsFragment;
            }
            case 4: {
                WidgetConfigFragment widgetConfigFragment = new WidgetConfigFragment();
                injector.inject(widgetConfigFragment, resolver);
                return widgetConfigFragment;
            }
            case 5: {
                TileConfigFragment tileConfigFragment = new TileConfigFragment();
                injector.inject(tileConfigFragment, resolver);
                return tileConfigFragment;
            }
            case 6: {
                BackgroundConfigFragment backgroundConfigFragment = new BackgroundConfigFragment();
                injector.inject(backgroundConfigFragment, resolver);
                return backgroundConfigFragment;
            }
            case 7: {
                AppConfigFragment appConfigFragment = new AppConfigFragment();
                injector.inject(appConfigFragment, resolver);
                return appConfigFragment;
            }
            case 8: {
                AppIconFragment appIconFragment = new AppIconFragment();
                injector.inject(appIconFragment, resolver);
                return appIconFragment;
            }
            case 9: {
                AppConfigFragment2 appConfigFragment2 = new AppConfigFragment2();
                injector.inject(appConfigFragment2, resolver);
                return appConfigFragment2;
            }
            case 10: {
                TitleConfigFragment titleConfigFragment = new TitleConfigFragment();
                injector.inject(titleConfigFragment, resolver);
                return titleConfigFragment;
            }
            case 11: {
                ColorConfigFragment colorConfigFragment = new ColorConfigFragment();
                injector.inject(colorConfigFragment, resolver);
                return colorConfigFragment;
            }
            case 12: {
                TileIconFragment tileIconFragment = new TileIconFragment();
                injector.inject(tileIconFragment, resolver);
                return tileIconFragment;
            }
            // Kind 13's injector asks the scope for a ComponentMap and a LauncherActivity, so the
            // scope chain must be able to supply both before a file browser can be built.
            case 13: {
                FileBrowserFragment fileBrowserFragment = new FileBrowserFragment();
                injector.inject(fileBrowserFragment, resolver);
                return fileBrowserFragment;
            }
            case 14: {
                StatusBarColorFragment statusBarColorFragment = new StatusBarColorFragment();
                injector.inject(statusBarColorFragment, resolver);
                return statusBarColorFragment;
            }
            case 15: {
                StatusBarSettingsFragment statusBarSettingsFragment = new StatusBarSettingsFragment();
                injector.inject(statusBarSettingsFragment, resolver);
                return statusBarSettingsFragment;
            }
            // Kind 16 builds a LauncherActivity with new and, through FieldInjector(16), sets only
            // its settings store.
            case 16: {
                LauncherActivity activity = new LauncherActivity();
                injector.inject(activity, resolver);
                return activity;
            }
            case 17: {
                FolderDialogFragment fragment = new FolderDialogFragment();
                injector.inject(fragment, resolver);
                return fragment;
            }
            case 18: {
                FolderBackgroundDialog folderBackgroundDialog = new FolderBackgroundDialog();
                injector.inject(folderBackgroundDialog, resolver);
                return folderBackgroundDialog;
            }
            case 19: {
                FolderFragment folderFragment = new FolderFragment();
                injector.inject(folderFragment, resolver);
                return folderFragment;
            }
            case 20: {
                SectionMenuFragment sectionMenuFragment = new SectionMenuFragment();
                injector.inject(sectionMenuFragment, resolver);
                return sectionMenuFragment;
            }
            case 21: {
                FolderDialogController folderDialogController = new FolderDialogController();
                injector.inject(folderDialogController, resolver);
                return folderDialogController;
            }
            case 22: {
                FolderFocusabilityGuard folderFocusabilityGuard = new FolderFocusabilityGuard();
                injector.inject(folderFocusabilityGuard, resolver);
                return folderFocusabilityGuard;
            }
            case 23: {
                MoveState moveState = new MoveState();
                injector.inject(moveState, resolver);
                return moveState;
            }
            case 24: {
                HomeFragment homeFragment = new HomeFragment();
                injector.inject(homeFragment, resolver);
                return homeFragment;
            }
            // Kinds 25 to 29 follow the same build-then-inject pattern, using the LauncherInjector
            // chosen in the constructor.
            case 25: {
                LoadingFragment loadingFragment = new LoadingFragment();
                injector.inject(loadingFragment, resolver);
                return loadingFragment;
            }
            case 26: {
                ManageSectionsDialog sectionDiffDialog = new ManageSectionsDialog();
                injector.inject(sectionDiffDialog, resolver);
                return sectionDiffDialog;
            }
            case 27: {
                SectionStatePresenter sectionStatePresenter = new SectionStatePresenter();
                injector.inject(sectionStatePresenter, resolver);
                return sectionStatePresenter;
            }
            case 28: {
                StateMoveState stateMoveState = new StateMoveState();
                injector.inject(stateMoveState, resolver);
                return stateMoveState;
            }
            // Reached by kind 29 and by any other value; for values outside 0 to 29, the injector
            // is FieldInjector(0), whose branch casts the target to LauncherApplication.
            default: {
                LauncherGridFragment launcherGridFragment = new LauncherGridFragment();
                injector.inject(launcherGridFragment, resolver);
                return launcherGridFragment;
            }
        }
    }

    /**
     * Every kind is resolved in the scope that requested it, with no parent lookup as in
     * CoreFactory.
     */
    @Override
    public final toothpick.Scope getTargetScope(toothpick.Scope resolver) {
        return resolver;
    }
}
