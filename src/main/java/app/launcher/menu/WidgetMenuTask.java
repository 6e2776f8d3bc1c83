/*
 * Rx Action that either fills the widget menu list or shows it, picked by mode. In mode 0 it reads
 * the fragment's "arg_uuid" argument and loads that section from the section store with a blocking
 * call. When the result is a WidgetEntity, it appends widget entries whose presence depends on
 * whether a widget is bound, whether its provider can be reconfigured and whether its host shows
 * an error layout, then appends fixed navigation entries. Any other mode passes the same list to
 * showItems, so a mode 0 run has to finish first for entries to appear.
 */
package app.launcher.menu;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import app.util.ResourceUtils;
import app.widget2.LauncherWidgetHostView;
import launcher.model.WidgetEntity;

import com.launcher.thangmath.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetMenuTask implements io.reactivex.functions.Action {
    public final int mode;
    /**
     * Owned by the caller and shared between the build run and the show run; mode 0 only appends
     * and never clears, so running it twice duplicates entries.
     */
    public final ArrayList items;
    public final WidgetMenuFragment owner;

    public WidgetMenuTask(WidgetMenuFragment fragmentW, ArrayList list, int mode) {
        this.mode=mode;
        this.owner=fragmentW;
        this.items=list;      
    }

    @Override
    public void run() {
        FragmentActivity fragmentActivity=null;
        // Reused holders: found takes the loaded section, and fc takes whichever Context each step
        // needs.
        Object found,fc;
        // mode 0 builds the widget menu items, any other mode shows them
        switch(mode) {
            case 0:
                Drawable drawable;
                String title = null;
                ArrayList menuItems = items;
                WidgetMenuFragment fragment = owner;

                int index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(menuItems, "$items");
                // requireArguments throws when the fragment has no arguments; a missing "arg_uuid"
                // key just yields null and leaves the list empty.
                String uuid = fragment.requireArguments().getString("arg_uuid");
                if (uuid != null) {
                    var lookup = fragment.getSectionStore().observeSection(uuid);
                    var scheduled = lookup.subscribeOn(io.reactivex.schedulers.Schedulers.io());
                        // blockingGet holds the calling thread until the io-scheduled lookup
                        // delivers its value, and rethrows the lookup's error if it fails.
                        found = scheduled.blockingGet();
                        // A section of any other type leaves widget null, so nothing is added and
                        // the list stays empty.
                        WidgetEntity widget = found instanceof WidgetEntity ? (WidgetEntity) found : null;
                        if (widget != null) {
                            // An appWidgetId of 0 makes isWidget false, which replaces the move,
                            // remove and adjustment entries with a single select entry.
                            boolean isWidget = widget.appWidgetId != 0;
                            boolean canReConfigure = false;
                            if (isWidget) {
                                fc = fragment.requireContext();
                                int appWidgetId = widget.appWidgetId;
                                AppWidgetManager appWidgetManager =
                                        AppWidgetManager.getInstance(((Context)fc).getApplicationContext());
                                // getAppWidgetInfo returns null when the id is not known to the
                                // widget manager, which leaves canReConfigure false.
                                AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);

                                boolean hasReConfigureActivity = false;
                                // Reconfiguring needs both a declared configure activity and an
                                // activity that resolves on this device; if either is missing,
                                // canReConfigure stays false.
                                if (appWidgetInfo != null && appWidgetInfo.configure != null) {
                                    PackageManager pm = ((Context) fc).getPackageManager();
                                    // This intent is built only to test resolution here; it is
                                    // never started.
                                    Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                                    intent.setComponent(appWidgetInfo.configure);
                                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                                    hasReConfigureActivity =
                                            intent.resolveActivity(pm) != null;
                                }
                                canReConfigure = hasReConfigureActivity;
                            }
                            boolean isScaled = false;
                            // With no host view, isScaled stays false, so the adjustment entries
                            // then depend only on isWidget.
                            if (widget.getHostView() != null) {
                                LauncherWidgetHostView host = widget.getHostView();
                                Intrinsics.checkNotNull(host);
                                // isScaled becomes true only when the host shows its error layout,
                                // and then the scale, tap coordinates and background entries are
                                // left out.
                                if (host.isErrorLayoutShown())
                                    isScaled = true;
                            }
                            // Entries are appended in a fixed order: move, select, configure,
                            // remove, scale, tap coordinates, background, divider, manage
                            // sections, divider, launcher settings, Android settings. Example: a
                            // bound widget with a resolvable configure activity and a normal host
                            // view yields 10 entries, or 11 with the Android entry. An entity with
                            // appWidgetId 0 yields select, divider, manage sections, divider and
                            // launcher settings, five entries, plus Android settings when that
                            // intent resolves.
                            if (isWidget) {
                                fc = fragment.requireActivity().getApplicationContext();
                                drawable = androidx.core.content.ContextCompat.getDrawable((Context)fc, R.drawable.ic_menu_move);
                                title = ResourceUtils.getString((Context)fc, com.launcher.thangmath.R.string.widget_menu_move, "context.resources.getString(resId)");
                                // WidgetMenuAction code 0 begins the "state-move" transaction when
                                // clicked.
                                WidgetMenuAction action = new WidgetMenuAction(fragment, 0);
                                menuItems.add(new action.ActionItem(null, drawable, null, title, null, false, action, null, false));
                            }
                            if (!isWidget) {
                                fc = fragment.requireActivity().getApplicationContext();
                                Intrinsics.checkNotNullExpressionValue((Context)fc, "requireActivity().applicationContext");
                                drawable = androidx.core.content.ContextCompat.getDrawable((Context)fc, R.drawable.ic_menu_pick_widget);
                                title = ResourceUtils.getString((Context)fc, com.launcher.thangmath.R.string.widget_menu_select_widget, "context.resources.getString(resId)");
                                // The handler codes 0 to 5 in these entries select the
                                // WidgetActionHandler branches; code 0 here leads to
                                // WidgetMenuAction2 code 1.
                                WidgetActionHandler handler = new WidgetActionHandler(fragment, widget, 0);
                                menuItems.add(new action.ActionItem(null, drawable, null, title, null, false, handler, null, false));
                            }
                            // canReConfigure can only be true when isWidget is true, because it is
                            // computed inside the isWidget block.
                            if (canReConfigure) {
                                fc = fragment.requireActivity().getApplicationContext();                         
                                Intrinsics.checkNotNullExpressionValue((Context)fc, "requireActivity().applicationContext");
                                drawable = androidx.core.content.ContextCompat.getDrawable((Context)fc, R.drawable.ic_menu_configure_widget);
                                title = ResourceUtils.getString((Context)fc, com.launcher.thangmath.R.string.widget_menu_configure_widget, "context.resources.getString(resId)");
                                WidgetActionHandler handler = new WidgetActionHandler(fragment, widget, 1);
                                menuItems.add(new action.ActionItem(null, drawable, null, title, null, false, handler, null, false));
                            }
                            if (isWidget) {
                                fc = fragment.requireActivity().getApplicationContext();
                                Intrinsics.checkNotNullExpressionValue((Context)fc, "requireActivity().applicationContext");
                                drawable = androidx.core.content.ContextCompat.getDrawable((Context)fc, R.drawable.ic_menu_remove_widget);
                                title = ResourceUtils.getString((Context)fc, com.launcher.thangmath.R.string.widget_menu_remove_widget, "context.resources.getString(resId)");
                                WidgetActionHandler handler = new WidgetActionHandler(fragment, widget, 2);
                                menuItems.add(new action.ActionItem(null, drawable, null, title, null, false, handler, null, false));
                            }
                            // This entry and the next two share the same condition, so they appear
                            // or disappear together.
                            if (isWidget && !isScaled) {
                                fc = fragment.requireActivity().getApplicationContext();
                                Intrinsics.checkNotNullExpressionValue((Context)fc, "requireActivity().applicationContext");
                                drawable = androidx.core.content.ContextCompat.getDrawable((Context)fc, R.drawable.ic_menu_scale_widget);
                                title = ResourceUtils.getString((Context)fc, com.launcher.thangmath.R.string.widget_menu_scale_widget, "context.resources.getString(resId)");
                                WidgetActionHandler handler = new WidgetActionHandler(fragment, widget, 3);
                                menuItems.add(new action.ActionItem(null, drawable, null, title, null, false, handler, null, false));
                            }
                            if (isWidget && !isScaled) {
                                fc = fragment.requireActivity().getApplicationContext();
                                Intrinsics.checkNotNullExpressionValue((Context)fc, "requireActivity().applicationContext");
                                drawable = androidx.core.content.ContextCompat.getDrawable((Context)fc, R.drawable.ic_menu_touch_coordinates_widget);
                                title = ResourceUtils.getString((Context)fc, com.launcher.thangmath.R.string.widget_menu_tap_coordinates, "context.resources.getString(resId)");
                                WidgetActionHandler handler = new WidgetActionHandler(fragment, widget, 4);
                                menuItems.add(new action.ActionItem(null, drawable, null, title, null, false, handler, null, false));
                            }
                            if (isWidget && !isScaled) {
                                fc = fragment.requireActivity().getApplicationContext();
                                Intrinsics.checkNotNullExpressionValue((Context)fc, "requireActivity().applicationContext");
                                drawable = androidx.core.content.ContextCompat.getDrawable((Context)fc, R.drawable.ic_menu_configure_tile);
                                title = ResourceUtils.getString((Context)fc, com.launcher.thangmath.R.string.widget_menu_widget_background, "context.resources.getString(resId)");
                                WidgetActionHandler handler = new WidgetActionHandler(fragment, widget, 5);
                                menuItems.add(new action.ActionItem(null, drawable, null, title, null, false, handler, null, false));
                            }
                            fc = fragment.requireActivity().getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue((Context)fc, "requireActivity().applicationContext");
                            // The dividers and navigation entries are added whenever a widget
                            // entity was found, whether or not any widget entries were added
                            // above.
                            menuItems.add(new app.menu.DividerItem(null, false));

                            // This icon and title come from the grid fragment's activity rather
                            // than from this fragment's context, so the grid fragment must be
                            // attached or requireActivity throws.
                            fragmentActivity = fragment.getSectionalGridFragment().requireActivity();
                            drawable = androidx.core.content.ContextCompat.getDrawable(fragmentActivity, R.drawable.ic_menu_manage_sections);
                            title = ResourceUtils.getActivityString(fragmentActivity, com.launcher.thangmath.R.string.manage_sections, "context.resources.getString(resId)");
                            WidgetMenuAction widgetAction = new WidgetMenuAction(fragment, 1);
                            menuItems.add(new action.ActionItem(null, drawable, null, title, null, false, widgetAction, null, false));

                            fc = fragment.requireActivity().getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue((Context)fc, "requireActivity().applicationContext");
                            menuItems.add(new app.menu.DividerItem(null, false));
                            
                            fc = fragment.requireActivity().getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue((Context)fc, "requireActivity().applicationContext");
                            drawable = androidx.core.content.ContextCompat.getDrawable((Context)fc, R.drawable.ic_menu_settings_launcher);
                            title = ResourceUtils.getString((Context)fc, com.launcher.thangmath.R.string.launcher_menu, "context.resources.getString(resId)");
                            WidgetMenuAction settingsWidgetAction = new WidgetMenuAction(fragment, 2);
                            menuItems.add(new action.ActionItem(null, drawable, null, title, null, false, settingsWidgetAction, null, false));

                            Intent intent = new Intent();
                            intent.setAction("android.settings.SETTINGS");
                            // Like the main menu, this adds the system settings entry only if some
                            // activity resolves "android.settings.SETTINGS" through the injected
                            // package manager.
                            if (intent.resolveActivity(fragment.packageManager) != null) {
                                fc = fragment.requireActivity().getApplicationContext();
                                Intrinsics.checkNotNullExpressionValue((Context)fc, "requireActivity().applicationContext");
                                         
                                drawable = androidx.core.content.ContextCompat.getDrawable((Context)fc, R.drawable.ic_menu_settings_android);
                                title = ResourceUtils.getString((Context)fc, com.launcher.thangmath.R.string.android_settings_menu, "context.resources.getString(resId)");
                                androidx.fragment.app.e_2 intentAction = new androidx.fragment.app.e_2(fragment, 19, intent);
                                menuItems.add(new action.ActionItem(null, drawable, null, title, null, false, intentAction, null, false));
                                
                            }
                        }
                    }
                    // Also reached when uuid is null or the section is not a WidgetEntity, with
                    // the list unchanged.
                    return;
            default:
                      
                ArrayList items1 = items;
                WidgetMenuFragment handler = owner;
                
                index = WidgetMenuFragment.index;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(items, "$items");
                // Shows whatever the list holds at this moment, which is nothing if the build run
                // found no widget entity.
                handler.showItems(0, items1);
        }
    }
}
