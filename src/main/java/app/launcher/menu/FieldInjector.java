/*
 * Fills the injectable fields of one of five screen or dialog types from a Toothpick scope. The
 * kind number fixed at construction picks the type. inject casts the target to that type and sets
 * each field to the instance the scope resolves for the field's class. The caller must therefore
 * pair each target with its matching kind, or the cast throws ClassCastException.
 */
package app.launcher.menu;

import android.content.pm.PackageManager;

import app.adjust.StateMachine;
import app.bus.EventBus;
import app.sidebar2.SidebarFragment;
import app.database.launcher.GsonBackedDao;
import app.database.launcher.TileStore;
import app.dialog2.AppSelectDialog;
import app.grid.LauncherGridFragment;
import app.update.UpdateChecker;
import app.widget2.WidgetHost;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

public final class FieldInjector implements toothpick.MemberInjector {
    /**
     * Selects the target type: 0 is the widget menu, 1 the section menu, 2 the sidebar, 3 the
     * update checker, and any other value the app-select dialog.
     */
    public final int kind;

    public FieldInjector(int kind) {
        this.kind = kind;
    }

    /**
     * Each branch resolves every dependency from the one scope passed in, so all fields set in a
     * single call come from the same scope.
     */
    @Override
    public final void inject(Object target, toothpick.Scope resolver) {
        switch (kind) {
            case 0:
                WidgetMenuFragment widgetMenu = (WidgetMenuFragment) target;
                widgetMenu.appWidgetHost = (WidgetHost) resolver.getInstance(WidgetHost.class);
                widgetMenu.rxBus = (EventBus) resolver.getInstance(EventBus.class);
                widgetMenu.packageManager = (PackageManager) resolver.getInstance(PackageManager.class);
                widgetMenu.sectionalGridFragment = (LauncherGridFragment) resolver.getInstance(LauncherGridFragment.class);
                widgetMenu.stateMachine = (StateMachine) resolver.getInstance(StateMachine.class);
                widgetMenu.sectionStore = (TileStore) resolver.getInstance(TileStore.class);
                break;
            case 1:
                SectionMenuFragment2 sectionMenu = (SectionMenuFragment2) target;
                sectionMenu.sectionStore = (TileStore) resolver.getInstance(TileStore.class);

                resolver.getInstance(StateMachine.class);
                break;
            case 2:
                ((SidebarFragment) target).dao = (GsonBackedDao) resolver.getInstance(GsonBackedDao.class);
                break;
            case 3:
                UpdateChecker checker = (UpdateChecker) target;
                checker.activity = (LauncherActivity) resolver.getInstance(LauncherActivity.class);
                break;
            // Any kind outside 0 to 3 lands here, so an unexpected kind fails with
            // ClassCastException unless the target really is an AppSelectDialog.
            default:
                AppSelectDialog dialog = (AppSelectDialog) target;
                dialog.selector = (TileStore) resolver.getInstance(TileStore.class);
                break;
        }
    }
}
