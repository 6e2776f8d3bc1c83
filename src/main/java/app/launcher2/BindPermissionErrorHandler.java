/*
 * Logs a warning with the widget id and provider info when a widget bind lacks permission. It then
 * fails the stored Completable emitter with the same exception and returns Unit.
 */
package app.launcher2;

import android.appwidget.AppWidgetProviderInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindPermissionErrorHandler extends Lambda implements Function1 {
   public final int appWidgetId;
   public final AppWidgetProviderInfo appWidgetInfo;
   public final io.reactivex.CompletableEmitter callback;

   public BindPermissionErrorHandler(int appWidgetId, AppWidgetProviderInfo appWidgetInfo, io.reactivex.CompletableEmitter callback) {
      super(1);

      this.appWidgetId = appWidgetId;
      this.appWidgetInfo = appWidgetInfo;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object error) {
      Exception it = (Exception)error;
      Intrinsics.checkNotNullParameter(it, "it");
      Logger2.logWarning("Bind AppWidget Permission not granted!, appWidgetId: " + appWidgetId + " appWidgetInfo: " + appWidgetInfo);
      // The emitter is failed with the exception it was given, so a subscriber sees the permission
      // failure itself.
      this.callback.onError(it);
      return Unit.INSTANCE;
   }
}
