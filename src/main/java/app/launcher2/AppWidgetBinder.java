/*
 * Binds a widget id to a widget provider when subscribed as an RxJava Completable, trying stronger
 * routes in turn. It first asks AppWidgetManager to bind directly. If that is refused, it launches
 * the system bind-permission activity and hands the emitter to the success and error handlers. If
 * no activity handles that intent, it signals an error and then tries to grant its own package the
 * bind permission through hidden framework methods by reflection. If that fails too, it tries
 * shell commands run with root, and shows a failure dialog when root cannot be obtained.
 */
package app.launcher2;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.os.IBinder;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import java.io.IOException;

import androidx.fragment.app.FragmentActivity;
import app.dialogs.WidgetBindingFailureDialog;
import app.permission.StoragePermissions;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import errors.ReflectionException;
import reflect.Reflector;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the activity, widget id and provider info captured at construction; each subscription runs
 * the whole binding sequence with them.
 */
public final class AppWidgetBinder implements CompletableOnSubscribe {
    public final FragmentActivity activity;
    public final int appWidgetId;
    public final AppWidgetProviderInfo appWidgetInfo;

    /**
     * The launcher activity is kept as a FragmentActivity, the type that the permission launcher
     * and the failure dialog take.
     */
    public AppWidgetBinder(LauncherActivity launcherActivity, int i, AppWidgetProviderInfo appWidgetProviderInfo) {
        this.activity = launcherActivity;
        this.appWidgetId = i;
        this.appWidgetInfo = appWidgetProviderInfo;
    }

    @Override
    public final void subscribe(CompletableEmitter listener) {
        boolean z;
        boolean z2;
        FragmentActivity fragmentActivity = this.activity;
        // These Kotlin null checks throw NullPointerException if the constructor was given a null
        // activity or provider info.
        Intrinsics.checkNotNullParameter(fragmentActivity, "$activity");
        AppWidgetProviderInfo appWidgetProviderInfo = this.appWidgetInfo;
        Intrinsics.checkNotNullParameter(appWidgetProviderInfo, "$appWidgetInfo");
        AppWidgetManager instance = AppWidgetManager.getInstance(fragmentActivity.getApplicationContext());
        int i = this.appWidgetId;
        // bindAppWidgetIdIfAllowed returns true only when this package may already bind widgets; a
        // null manager or a false result falls through to the permission request. Passing the
        // provider's profile binds for the user that owns the provider.
        if (instance != null && instance.bindAppWidgetIdIfAllowed(i, appWidgetProviderInfo.getProfile(), appWidgetProviderInfo.provider, null)) {
            Logger2.logDebug("Bind AppWidget Complete, appWidgetId: " + i + " appWidgetInfo: " + appWidgetProviderInfo);
            listener.onComplete();
            return;
        }
        Logger2.logDebug("Bind AppWidget Request permission, appWidgetId: " + i + " appWidgetInfo: " + appWidgetProviderInfo);
        // The extras follow the framework's ACTION_APPWIDGET_BIND contract: the id to bind, the
        // provider component and the provider's user profile.
        Intent intent = new Intent("android.appwidget.action.APPWIDGET_BIND");
        intent.putExtra("appWidgetId", i);
        intent.putExtra("appWidgetProvider", appWidgetProviderInfo.provider);
        intent.putExtra("appWidgetProviderProfile", appWidgetProviderInfo.getProfile());
        // resolveActivity returns null when no installed activity handles the bind action, and
        // only then are the fallbacks below tried. When it resolves, the emitter goes to both
        // handlers and this method returns without completing it itself.
        if (intent.resolveActivity(fragmentActivity.getPackageManager()) != null) {
            StoragePermissions.launchIntentForResult(fragmentActivity, intent, new BindPermissionSuccessHandler(fragmentActivity, i, appWidgetProviderInfo, listener), new BindPermissionErrorHandler(i, appWidgetProviderInfo, listener));
            return;
        }
        Logger2.logWarning("No Intent available to handle ACTION_APPWIDGET_BIND action");
        // The error is signalled before the fallbacks run, and nothing below binds the widget or
        // signals the emitter again, so a permission granted later helps only a later bind
        // attempt.
        listener.onError(new Exception());
        // Without a bind dialog, try granting the bind permission through hidden APIs, then through a root shell
        Logger2.logDebug("Trying to use reflection to allow binding appwodgets");
        try {
            AppWidgetManager instance2 = AppWidgetManager.getInstance(fragmentActivity);
            // Calls AppWidgetManager.setBindAppWidgetPermission(packageName, true) reflectively;
            // any exception sets z to false and skips the service-level attempt.
            new Reflector(instance2 == null ? Object.class : instance2.getClass(), instance2).invoke("setBindAppWidgetPermission", fragmentActivity.getPackageName(), Boolean.TRUE);
            z = true;
        } catch (Exception e) {
            e.printStackTrace();
            z = false;
        }
        // The service-level attempt runs only after the manager call succeeded. It fetches the
        // appwidget binder from ServiceManager, converts it with
        // IAppWidgetService.Stub.asInterface, and grants the permission for user id 0.
        if (z) {
            try {
                Class<?> serviceManagerClass;
                try {
                    serviceManagerClass = Class.forName("android.os.ServiceManager");
                } catch (Exception e) {
                    // Class lookup failures are wrapped here and caught by the outer catch, which
                    // sets z2 to false.
                    throw new ReflectionException(e);
                }
                IBinder binder = (IBinder) new Reflector(serviceManagerClass, serviceManagerClass).invoke("getService", "appwidget").object;
                Class<?> stubClass;
                try {
                    stubClass = Class.forName("com.android.internal.appwidget.IAppWidgetService$Stub");
                } catch (Exception e) {
                    throw new ReflectionException(e);
                }
                new Reflector(stubClass, stubClass).invoke("asInterface", binder)
                        .invoke("setBindAppWidgetPermission", fragmentActivity.getPackageName(), 0, Boolean.TRUE);
                z2 = true;
            } catch (Exception e) {
                e.printStackTrace();
                z2 = false;
            }
        } else {
            z2 = false;
        }
        // When both reflective calls succeed, the method ends here without trying root.
        if (z2) {
            return;
        }
        Logger2.logDebug("Reflection filed, trying command line");
        String currentRootPath = RootUtils.rootPath;
        boolean rootAvailable = true;
        // Locking on RootUtils.class keeps this check and the ensureRoot call from interleaving
        // with other code that locks the same class. A rootPath that is still null afterwards is
        // taken to mean that root is unavailable.
        synchronized (RootUtils.class) {
            if (RootUtils.rootPath == null) {
                RootUtils.ensureRoot();
            }
            if (RootUtils.rootPath == null) {
                rootAvailable = false;
            }
        }
        if (!rootAvailable) {
            new WidgetBindingFailureDialog(fragmentActivity).show();
            return;
        }
        Logger2.logDebug("Root is available, applying ...");
        // Both grants are tried, first for user 0 and then for the current user; an IOException
        // from either is ignored, so the second still runs.
        try {
            RootUtils.execCommand("appwidget grantbind --package " + fragmentActivity.getPackageName() + " --user 0", 3);
        } catch (IOException unused) {
        }
        try {
            RootUtils.execCommand("appwidget grantbind --package " + fragmentActivity.getPackageName() + " --user current", 3);
        } catch (IOException unused2) {
        }
        // Whether su is available is only logged and does not change control flow.
        Logger2.logDebug("isSuAvailable " + RootUtils.isSuAvailable());
    }
}
