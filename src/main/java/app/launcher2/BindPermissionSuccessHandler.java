/*
 * Turns the result of the system's widget bind request into the outcome of a pending Completable.
 * A result of RESULT_OK completes the emitter, and any other code makes it fail. The subscriber
 * then continues or fails according to the user's choice.
 */
package app.launcher2;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.CompletableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Result of the system's widget bind dialog: RESULT_OK completes the bind, anything else fails it.
 */
public final class BindPermissionSuccessHandler extends Lambda implements Function2 {
    public final FragmentActivity activity;
    public final int appWidgetId;
    public final AppWidgetProviderInfo appWidgetInfo;
    public final CompletableEmitter callback;

    public BindPermissionSuccessHandler(FragmentActivity activity, int appWidgetId, AppWidgetProviderInfo appWidgetInfo, CompletableEmitter callback) {
        // The arity is 2 because invoke takes the result code and the result data.
        super(2);
        this.activity = activity;
        this.appWidgetId = appWidgetId;
        this.appWidgetInfo = appWidgetInfo;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object resultCode, Object data) {
        // The result code arrives boxed, and the data is never read. A cancelled dialog gives
        // RESULT_CANCELED and takes the error path.
        if (((Number) resultCode).intValue() == Activity.RESULT_OK) {
            Logger2.logDebug("Bind AppWidget permission granted, appWidgetId: " + appWidgetId + " appWidgetInfo: " + appWidgetInfo);
            callback.onComplete();
        } else {
            Logger2.logWarning("Bind AppWidget permission refused, appWidgetId: " + appWidgetId + " appWidgetInfo: " + appWidgetInfo);
            callback.onError(new Exception("Widget bind refused for appWidgetId " + appWidgetId));
        }
        return Unit.INSTANCE;
    }
}
