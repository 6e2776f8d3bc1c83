/*
 * Error callback for a WidgetPickerDialog. It deletes appWidgetId from the owner's widget host,
 * prints the stack trace and cancels the dialog. A failure thus leaves neither that id nor the
 * picker behind.
 */
package app.dialogs;

import android.appwidget.AppWidgetHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WidgetBindErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final WidgetPickerDialog owner;
    public final int appWidgetId;

    public WidgetBindErrorHandler(WidgetPickerDialog widgetPickerDialog, int appWidgetId) {
        super(1);
        this.owner = widgetPickerDialog;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final Unit invoke(Throwable e) {
        WidgetPickerDialog widgetPickerDialog = this.owner;
        AppWidgetHost widgetHost = widgetPickerDialog.appWidgetHost;
        widgetHost.deleteAppWidgetId(this.appWidgetId);
        e.printStackTrace();
        widgetPickerDialog.cancel();
        return Unit.INSTANCE;
    }
}
