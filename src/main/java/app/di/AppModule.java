/*
 * Registers the application-wide Toothpick bindings as ready-made instances: Android services
 * taken from the Application, both event buses, the widget host, and the Room database with two of
 * its DAOs.
 */
package app.di;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;

import app.bus.EventBus;
import app.database.launcher.GsonBackedDao;
import app.database.launcher.TileStore;
import app.receiver.ReceiverRegistry;
import app.widget2.WidgetHost;

import toothpick.config.Module;

public final class AppModule extends Module {

    public AppModule(Application application, WidgetHost appWidgetHost) {
        bind(Application.class).toInstance(application);
        bind(ReceiverRegistry.class).toInstance(new ReceiverRegistry(application));
        bind(Resources.class).toInstance(application.getResources());
        bind(PackageManager.class).toInstance(application.getPackageManager());
        bind(org.greenrobot.eventbus.EventBus.class).toInstance(org.greenrobot.eventbus.EventBus.getDefault());
        bind(EventBus.class).toInstance(EventBus.getInstance());
        // The host is bound through a provider that hands back this same object on every request.
        bind(WidgetHost.class).toProviderInstance(new SupplierAdapter(appWidgetHost));
        // The database is fetched once, so the database binding and both DAO bindings below come
        // from the same object.
        LauncherDatabase launcherDatabase = LauncherDatabase.Factory.getInstance(application);
        bind(LauncherDatabase.class).toInstance(launcherDatabase);
        bind(TileStore.class).toInstance(launcherDatabase.getSectionDao());
        bind(GsonBackedDao.class).toInstance(launcherDatabase.getSettingsDao());
    }
}
