package app.launcher.menu;

import android.content.pm.PackageManager;

import app.adjust.StateMachine;
import app.bus.EventBus;
import app.data.DaoConsumer;
import app.database.launcher.GsonBackedDao;
import app.database.launcher.TileStore;
import app.dialog2.AppSelectDialog;
import app.grid.LauncherGridFragment;
import app.update.UpdateChecker;
import app.widget2.WidgetHost;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

/**
 * Fills a target's fields from the resolver, chosen by kind: 0 widget menu, 1 section menu, 2 DAO
 * consumer, 3 update checker, and any other kind the app select dialog. A target of another class
 * makes the cast throw ClassCastException.
 */
public final class FieldInjector implements y8.c_2 {
    public final int kind;

    public FieldInjector(int kind) {
        this.kind = kind;
    }

    @Override
    public final void a(Object target, y8.d resolver) {
        switch (kind) {
            case 0:
                WidgetMenuFragment widgetMenu = (WidgetMenuFragment) target;
                // Each dependency is looked up by its class.
                widgetMenu.appWidgetHost = (WidgetHost) resolver.a(WidgetHost.class);
                widgetMenu.rxBus = (EventBus) resolver.a(EventBus.class);
                widgetMenu.packageManager = (PackageManager) resolver.a(PackageManager.class);
                widgetMenu.sectionalGridFragment = (LauncherGridFragment) resolver.a(LauncherGridFragment.class);
                widgetMenu.stateMachine = (StateMachine) resolver.a(StateMachine.class);
                widgetMenu.sectionStore = (TileStore) resolver.a(TileStore.class);
                break;
            case 1:
                SectionMenuFragment2 sectionMenu = (SectionMenuFragment2) target;
                sectionMenu.sectionStore = (TileStore) resolver.a(TileStore.class);

                resolver.a(StateMachine.class);
                break;
            case 2:
                ((DaoConsumer) target).dao = (GsonBackedDao) resolver.a(GsonBackedDao.class);
                break;
            case 3:
                UpdateChecker checker = (UpdateChecker) target;
                checker.activity = (LauncherActivity) resolver.a(LauncherActivity.class);
                break;
            default:
                AppSelectDialog dialog = (AppSelectDialog) target;
                dialog.selector = (TileStore) resolver.a(TileStore.class);
                break;
        }
    }
}
