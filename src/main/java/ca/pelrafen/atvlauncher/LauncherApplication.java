/*
 * Sets up the launcher process: it starts a widget host, feeds two broadcast streams (package
 * changes and external-storage app availability) into a shared receiver state, configures
 * reflection-free Toothpick injection under a scope keyed by this class, installs an RxJava error
 * handler and starts a background task. onTerminate undoes this in roughly the same order,
 * disposing the subscriptions kept in the receiver state's entries list, stopping the widget host
 * and closing the scope. Other components, such as the widget configuration activity, open the
 * same scope key to get their dependencies, so that scope must exist before they run.
 */
package ca.pelrafen.atvlauncher;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import app.broadcast.BroadcastObservable;
import app.di.AppModule;
import app.di.ApplicationScope;
import toothpick.configuration.Configuration;
import errors.ErrorHandler;
import app.widget2.WidgetHost;

import io.reactivex.plugins.RxJavaPlugins;

import toothpick.registries.FactoryRegistryLocator;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import app.launcher2.ConsumerDelegate;
import app.launcher2.Logger2;
import app.launcher2.PostActionTask;

import app.rentevik.ExternalAppsHandler;
import app.rentevik.PackageChangeHandler;
import app.rentevik.PackageReceiverState;

import app.registry.PrimaryFactoryRegistry;
import app.registry.SecondaryFactoryRegistry;

import app.util.CollectionUtils;

import toothpick.registries.MemberInjectorRegistryLocator;

import toothpick.Toothpick;

import toothpick.Scope;

import java.util.ArrayList;

public class LauncherApplication extends Application {

    public WidgetHost appWidgetHost;
    public PackageReceiverState packageReceiver;

    @Override
    public final void onCreate() {
        Logger2.logLevel = 3;
        Logger2.showMethodName = true;
        Logger2.showLineNumber = true;

        // If the host fails to start, the field is set to null and passed as null to AppModule, so
        // anything injected with it must accept a missing host.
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
        // Package broadcasts carry a package: data URI, and a filter with no data scheme matches
        // only intents without data, so without this line none of the four actions would be
        // delivered.
        filter.addDataScheme("package");

        // The external-applications broadcasts carry no data URI, so they need their own filter
        // without a scheme.
        IntentFilter sdFilter = new IntentFilter();
        sdFilter.addAction("android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE");
        sdFilter.addAction("android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE");

        // Every subscription goes into this list so that onTerminate can dispose all of them with
        // one call.
        ArrayList<Disposable> subs = lr.entries;
        {
            Observable<Intent> observable = new BroadcastObservable(lr.context.getApplicationContext(), filter);
            PackageChangeHandler packageHandler = new PackageChangeHandler(lr);
            Disposable subscriber = observable.subscribe(new ConsumerDelegate(packageHandler, 4));
            subs.add(subscriber);
        }
        {
            Observable<Intent> observable = new BroadcastObservable(lr.context.getApplicationContext(), sdFilter);
            ExternalAppsHandler externalHandler = new ExternalAppsHandler(lr);
            Disposable subscriber = observable.subscribe(new ConsumerDelegate(externalHandler, 5));
            subs.add(subscriber);
        }

        // Injection runs only through the registries below, without reflection.
        Configuration configuration = Configuration.forProduction().disableReflection();
        Toothpick.setConfiguration(configuration);
        // Reflection is disabled, so both registries must be installed before the scope is opened
        // and injection runs; otherwise no factories or member injectors could be found.
        MemberInjectorRegistryLocator.setRootRegistry(new SecondaryFactoryRegistry());
        FactoryRegistryLocator.setRootRegistry(new PrimaryFactoryRegistry());
        Scope scope = Toothpick.openScope(LauncherApplication.class);
        scope.bindScopeAnnotation(ApplicationScope.class);
        scope.installModules(new AppModule(this, appWidgetHost));
        Toothpick.inject(this, scope);

        RxJavaPlugins.setErrorHandler(new ErrorHandler(2));

        PostActionTask task = new PostActionTask(this, 0);
        // subscribe() is given no error callback, so in RxJava 2 a failure in the task goes to the
        // global handler installed just above.
        Completable.fromAction(task).subscribeOn(Schedulers.newThread()).subscribe();
        super.onCreate();
    }

    @Override
    public final void onTerminate() {
        try {
            PackageReceiverState lr = packageReceiver;

            Logger2.logDebug("Unbind PackageIntentReceiver");
            // If packageReceiver is already null, reading its entries throws, and the catch prints
            // the error instead of stopping teardown.
            CollectionUtils.disposeAll(lr.entries);

        } catch (Exception e) {
            e.printStackTrace();
        }
        packageReceiver = null;

        try {
            // appWidgetHost is null when startup failed, and the resulting exception is caught and
            // logged as a warning.
            appWidgetHost.stopListening();
        } catch (Exception e) {
            Logger2.logWarning("problem while stopping LauncherAppWidgetHost during Launcher destruction", e);
        }
        appWidgetHost = null;

        Toothpick.closeScope(LauncherApplication.class);
        super.onTerminate();
    }

}
