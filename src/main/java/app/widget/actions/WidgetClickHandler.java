/*
 * Routes a click to one of eleven behaviours, picked by the type number passed to the constructor,
 * acting on the single target object stored beside it. Each branch casts the target to the class
 * it expects, so a type paired with the wrong kind of target fails with a ClassCastException at
 * click time. Types 0 to 10 have their own branches, and any other value, negatives included,
 * falls to the default branch. Most branches close a dialog or fragment, while type 0 also
 * finishes the widget configuration screen with a result.
 */
package app.widget.actions;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import action.ActionListener;

import ca.pelrafen.atvlauncher.appwidget.AppWidgetFavoriteConfigureActivity;
import ca.pelrafen.atvlauncher.appwidget.AppWidgetFavoriteProvider;
import ca.pelrafen.atvlauncher.widget.CheckBoxLabelView;
import ca.pelrafen.atvlauncher.widget.SmoothCheckBoxView.SmoothCheckBoxView;

import app.dialogs.AddSectionDialog;
import app.dialogs.BackupPickerDialog;
import app.dialogs.WidgetBindingFailureDialog;
import app.dialogs.WidgetPickerDialog;

import button.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.launcher2.Logger2;

import app.diff.ManageSectionsDialog;

import sidebar.SidebarMenuDialog;

import app.sidemenu.SideMenuFragment;

public final class WidgetClickHandler implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 to 10 each pick a branch, and every other value runs the
     * default branch.
     */
    public final int type;
    /**
     * Must be an instance of the class that the chosen branch casts to.
     */
    public final Object target;

    public WidgetClickHandler(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AppWidgetFavoriteConfigureActivity appWidgetFavoriteConfigureActivity = (AppWidgetFavoriteConfigureActivity) this.target;
                int i = AppWidgetFavoriteConfigureActivity.NONE;
                // The Kotlin runtime check throws if the target is null, since a null passes the
                // cast above without error.
                Intrinsics.checkNotNullParameter(appWidgetFavoriteConfigureActivity, "this$0");
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appWidgetFavoriteConfigureActivity.getApplicationContext());
                int prefsMode = AppWidgetFavoriteProvider.prefsMode;
                Context applicationContext = appWidgetFavoriteConfigureActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                Intrinsics.checkNotNullExpressionValue(appWidgetManager, "appWidgetManager");
                // The widget is redrawn with the saved settings before the activity reports its
                // result and closes.
                AppWidgetFavoriteProvider.Updater.updateAppWidget(applicationContext, appWidgetManager, appWidgetFavoriteConfigureActivity.widgetId);
                Intent intent = new Intent();
                // "appWidgetId" is the key the widget host reads the configured widget's id from.
                intent.putExtra("appWidgetId", appWidgetFavoriteConfigureActivity.widgetId);
                appWidgetFavoriteConfigureActivity.setResult(-1, intent);
                appWidgetFavoriteConfigureActivity.finish();
                return;
            case 1:
                AddSectionDialog.dismissDialog((AddSectionDialog) this.target);
                return;
            case 2:
                BackupPickerDialog backupPickerDialog = (BackupPickerDialog) this.target;
                int backupMode = BackupPickerDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(backupPickerDialog, "this$0");
                backupPickerDialog.dismiss();
                return;
            case 3:
                WidgetPickerDialog widgetPickerDialog = (WidgetPickerDialog) this.target;
                int pickerMode = WidgetPickerDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(widgetPickerDialog, "this$0");
                Logger2.logDebug("Cancel");
                widgetPickerDialog.dismiss();
                return;
            case 4:
                WidgetBindingFailureDialog widgetBindingFailureDialog = (WidgetBindingFailureDialog) this.target;
                // Here the clicked view is checked for null, not the target.
                Intrinsics.checkNotNullParameter(view, "v");
                Logger2.logDebug("Close");
                widgetBindingFailureDialog.dismiss();
                return;
            case 5:
                ManageSectionsDialog manageSectionsDialog = (ManageSectionsDialog) this.target;
                int sectionsPosition = ManageSectionsDialog.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(manageSectionsDialog, "this$0");
                manageSectionsDialog.dismiss();
                return;
            case 6:
                SidebarMenuDialog sidebarMenuDialog = (SidebarMenuDialog) this.target;
                int sidebarMode = SidebarMenuDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(sidebarMenuDialog, "this$0");
                sidebarMenuDialog.dismiss();
                return;
            // Types 7 and 8 forward the click to the target's own no-argument onClick, and the
            // clicked view is not passed on.
            case 7:
                ((ItemClickListener) this.target).onClick();
                return;
            case 8:
                ((ActionListener) this.target).onClick();
                return;
            case 9:
                // Nothing to do for this target.
                return;
            case 10:
                // Clicking the label flips the checkbox it wraps, so the whole label acts as the
                // toggle.
                SmoothCheckBoxView smoothCheckBoxView = ((CheckBoxLabelView) this.target).checkBox;
                smoothCheckBoxView.setChecked(!smoothCheckBoxView.isChecked(), true, true);
                return;
            default:
                // Reached for every type outside 0 to 10.
                SideMenuFragment sideMenuFragment = (SideMenuFragment) this.target;
                int sideMenuState = SideMenuFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(sideMenuFragment, "this$0");
                sideMenuFragment.dismiss();
                return;
        }
    }
}
