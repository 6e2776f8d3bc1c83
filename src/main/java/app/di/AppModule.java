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

public final class AppModule extends z8.b_2 {

    public AppModule(Application application, WidgetHost appWidgetHost) {
        a(Application.class).a(application);
        a(ReceiverRegistry.class).a(new ReceiverRegistry(application));
        a(Resources.class).a(application.getResources());
        a(PackageManager.class).a(application.getPackageManager());
        a(v8.c_2.class).a(v8.c_2.b());
        a(EventBus.class).a(EventBus.getInstance());
        // WidgetHost is bound through SupplierAdapter rather than as an instance. Every lookup
        // still yields the host passed to this constructor.
        z8.a_2 widgetHostBinding = a(WidgetHost.class);
        widgetHostBinding.d = new SupplierAdapter(appWidgetHost);
        widgetHostBinding.b = z8.a_2.a_3.PROVIDER_INSTANCE;
        // The section DAO and the settings DAO below both come from this one database instance.
        LauncherDatabase launcherDatabase = LauncherDatabase.Factory.getInstance(application);
        a(LauncherDatabase.class).a(launcherDatabase);
        a(TileStore.class).a(launcherDatabase.getSectionDao());
        a(GsonBackedDao.class).a(launcherDatabase.getSettingsDao());
    }
}
