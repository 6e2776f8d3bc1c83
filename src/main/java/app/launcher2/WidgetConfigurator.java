/*
 * Opens a widget's configure screen. The widget's provider info gives the configure activity, and
 * an APPWIDGET_CONFIGURE intent carrying the widget id is launched through the storage permission
 * helper along with a result callback and an error callback. The caller's cCode runs after a
 * result arrives, and also after the fallback path taken when the direct launch fails, whether or
 * not that fallback succeeds.
 */
package app.launcher2;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.launcher.thangmath.R;

import app.widget2.WidgetHost;
import app.permission.StoragePermissions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class WidgetConfigurator {

    public static void launchWidgetConfigure(final WidgetHost lower, final androidx.fragment.app.FragmentActivity thi, final int id_,
                                             final Function0 cCode) {
        // Provider info is looked up by widget id from the system AppWidgetManager. Its configure
        // component becomes the target of the intent.
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(thi.getApplicationContext()).getAppWidgetInfo(id_);
        Intent ni = new Intent("android.appwidget.action.APPWIDGET_CONFIGURE");
        ni.setComponent(info.configure);
        ni.putExtra("appWidgetId", id_);
        // Empty customInfo and customExtras lists are attached under those keys.
        ni.putParcelableArrayListExtra("customInfo", new ArrayList<>());
        ni.putParcelableArrayListExtra("customExtras",
                new ArrayList<>());

        Function2 configureResult = new Function2() {
            @Override
            public final Object invoke(Object s, Object co) {
                // When a result arrives, only the completion callback runs and Unit is returned.
                Intent data = (Intent) co;

                cCode.invoke();
                return Unit.INSTANCE;
            }
        };

        // Falls back to the widget host when the configure activity cannot be started directly
        Function1 configureError = new Function1() {
            @Override
            public final Object invoke(Object thing) {
                Intrinsics.checkNotNullParameter((Exception)thing, "it");
                Logger2.logDebug("Could not use startActivityForResult method. Trying to use startAppWidgetConfigureActivityForResult instead.");
                try {
                    // The fallback asks the widget host to start the configure activity with a
                    // request code from 1 to 9999999. Math.random() is at least 0 and below 1, so
                    // the product plus 1 truncates to that range.
                    lower.startAppWidgetConfigureActivityForResult(thi, id_, 0, (int)(Math.random() * 9999999 + 1), null);
                } catch (ActivityNotFoundException | SecurityException ex) {
                    // If the host cannot start it either, a short toast reports that no configure
                    // activity was found, and cCode still runs afterwards.
                    Toast mToast = Toast.makeText(thi, R.string.widget_configuration_activity_not_found, Toast.LENGTH_SHORT);
                    mToast.show();
                }
                cCode.invoke();
                return Unit.INSTANCE;
            }
        };

        StoragePermissions.launchIntentForResult(thi, ni, configureResult, configureError);
    }
}
