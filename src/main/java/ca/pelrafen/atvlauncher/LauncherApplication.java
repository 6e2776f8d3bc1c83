package ca.pelrafen.atvlauncher;

import android.app.Application;
import android.content.IntentFilter;

import app.broadcast.BroadcastObservable;
import app.di.AppModule;
import app.di.ApplicationScope;
import views.ViewFactory;
import errors.ErrorHandler;
import app.widget2.WidgetHost;

import reactive.plugins.a_2;

import holders.ViewHolderFactory;

import h6.i_2;

import k6.c_2;

import app.launcher2.ConsumerDelegate;
import app.launcher2.Logger2;
import app.launcher2.PostActionTask;

import app.rentevik.ExternalAppsHandler;
import receiver.PackageReceiverHandler;
import app.rentevik.PackageReceiverState;

import app.registry.PrimaryFactoryRegistry;
import app.registry.SecondaryFactoryRegistry;

import collections.CollectionUtils;

import registry.ViewRegistry;

import theme.ThemeRenderer;

import y8.d;
import y8.h_2;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts the widget host, the package broadcast subscriptions and the dependency scope.
 * onTerminate releases the first two and passes the same class key back to h_2.
 */
public class LauncherApplication extends Application {

    public WidgetHost appWidgetHost;
    public PackageReceiverState packageReceiver;

    @Override
    public final void onCreate() {
        Logger2.logLevel = 3;
        Logger2.showMethodName = true;
        Logger2.showLineNumber = true;

        // A failing widget host does not stop startup. The host stays null, and that null is what
        // AppModule receives further down.
        try {
            appWidgetHost = new WidgetHost(this);
            appWidgetHost.startListening();
        } catch (Exception e) {
            Logger2.logWarning("problem while starting LauncherAppWidgetHost", e);
            appWidgetHost = null;
        }

        PackageReceiverState lr = new PackageReceiverState(this);
        packageReceiver = lr;
        Logger2.logDebug("Bind PackageIntentReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        filter.addAction("android.intent.action.PACKAGE_CHANGED");
        // Package broadcasts carry a package: data URI, and a filter without this scheme would not
        // match them.
        filter.addDataScheme("package");

        // These broadcasts list their packages in extras rather than in a data URI, so this filter
        // has no data scheme.
        IntentFilter sdFilter = new IntentFilter();
        sdFilter.addAction("android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE");
        sdFilter.addAction("android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE");

        // Every subscription is kept in lr.entries so that onTerminate can dispose all of them in
        // one call.
        ArrayList<c_2> subs = lr.entries;
        {
            i_2 observable = new BroadcastObservable(lr.context.getApplicationContext(), filter);
            PackageReceiverHandler packageHandler = new PackageReceiverHandler(lr);
            q6.i_2 subscriber = new q6.i_2<>(new ConsumerDelegate(packageHandler, 4));
            observable.d(subscriber);
            subs.add(subscriber);
        }
        {
            i_2 observable = new BroadcastObservable(lr.context.getApplicationContext(), sdFilter);
            ExternalAppsHandler externalHandler = new ExternalAppsHandler(lr);
            q6.i_2 subscriber = new q6.i_2<>(new ConsumerDelegate(externalHandler, 5));
            observable.d(subscriber);
            subs.add(subscriber);
        }

        ViewFactory viewFactory = new ViewFactory(7);
        viewFactory.headerFactory = new ViewHolderFactory(8);
        viewFactory.itemRenderer = new ThemeRenderer(18);
        ConcurrentHashMap<Object, d> scopes = h_2.a;
        ViewRegistry.viewFactory = viewFactory;
        CollectionUtils.secondaryRegistry = new SecondaryFactoryRegistry();
        CollectionUtils.primaryRegistry = new PrimaryFactoryRegistry();
        d scope = h_2.c(LauncherApplication.class, true);
        scope.b(ApplicationScope.class);
        scope.d(new AppModule(this, appWidgetHost));
        h_2.b(this, scope);

        a_2.a = new ErrorHandler(2);

        PostActionTask task = new PostActionTask(this, 0);
        new r6.d(1, task).E(d7.a_2.c).z();
        super.onCreate();
    }

    @Override
    public final void onTerminate() {
        // If startup never set packageReceiver, the resulting exception is printed here, and the
        // field is still cleared below.
        try {
            PackageReceiverState lr = packageReceiver;

            Logger2.logDebug("Unbind PackageIntentReceiver");
            CollectionUtils.disposeAll(lr.entries);

        } catch (Exception e) {
            e.printStackTrace();
        }
        packageReceiver = null;

        // appWidgetHost is null when startup failed to create it. The exception this causes is
        // only logged.
        try {
            appWidgetHost.stopListening();
        } catch (Exception e) {
            Logger2.logWarning("problem while stopping LauncherAppWidgetHost during Launcher destruction", e);
        }
        appWidgetHost = null;

        // This is the same class key that onCreate passed to h_2.c.
        h_2.a(LauncherApplication.class);
        super.onTerminate();
    }

}
