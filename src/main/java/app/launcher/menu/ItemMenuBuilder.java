/*
 * Appends the context-menu rows for one app tile to the given list when run, in a fixed order: a
 * header built around headerView, move, configure, uninstall, move to folder, move to section, app
 * info, a divider, create folder, manage sections, another divider, the launcher menu and Android
 * settings. Uninstall needs isLast to be false, move to folder needs a folder in the tile's
 * section, move to section needs hasSectionAction, and Android settings needs a resolvable
 * settings activity. Tile entries are wired to ItemMenuAction ids 0 to 5, and the launcher-wide
 * entries to ToolbarAction ids 0 and 1.
 */
package app.launcher.menu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import action.ActionItem;
import app.menu.DividerItem;
import button.ButtonItem;
import app.renderer.ItemNode;
import app.renderer.RendererAdapter;
import io.reactivex.functions.Action;
import app.util.ResourceUtils;
import com.launcher.thangmath.R;
import launcher.model.AppTile;
import launcher.model.Folder;
import launcher.model.Section;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.FutureTask;

public final class ItemMenuBuilder implements Action {
   /**
    * Caller-owned list that run appends to; it is not cleared first, so the rows follow anything
    * already in it.
    */
   public final ArrayList items;
   public final ApplicationMenuFragment owner;
   public final View headerView;
   /**
    * When true, the uninstall row is left out.
    */
   public final boolean isLast;
   public final AppTile model;
   /**
    * When true, the move-to-section row is added.
    */
   public final boolean hasSectionAction;
   public final Section section;

   public ItemMenuBuilder(ArrayList items, ApplicationMenuFragment owner, View headerView, boolean isLast, AppTile model, boolean hasSectionAction, Section section) {
    this.items = items;
    this.owner = owner;
    this.headerView = headerView;
    this.isLast = isLast;
    this.model = model;
    this.hasSectionAction = hasSectionAction;
    this.section = section;
   }

   @Override
   public final void run() throws Exception {
      ArrayList items = this.items;
      ApplicationMenuFragment owner = this.owner;
      View headerView = this.headerView;
      AppTile model = this.model;
      Section section = this.section;
      owner.requireActivity().getApplicationContext();
      // The header is added first so that it sits at the top of the menu.
      items.add(new ButtonItem(-1, headerView, Boolean.FALSE, null));
      Context context = owner.requireActivity().getApplicationContext();
      Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_menu_move);
      String label = ResourceUtils.getString(context, R.string.application_menu_move, "context.resources.getString(resId)");
      androidx.fragment.app.e_2 moveAction = new androidx.fragment.app.e_2(section, 8, owner);
      items.add(new ActionItem(null, icon, null, label, null, Boolean.FALSE, moveAction, null, Boolean.FALSE));
      context = owner.requireActivity().getApplicationContext();
      icon = ContextCompat.getDrawable(context, R.drawable.ic_menu_configure_tile);
      label = ResourceUtils.getString(context, R.string.application_menu_configure, "context.resources.getString(resId)");
      // The ids passed to ItemMenuAction here and below must match its onClick cases; id 0 is
      // configure.
      ItemMenuAction action = new ItemMenuAction(owner, model, 0);
      items.add(new ActionItem(null, icon, null, label, null, Boolean.FALSE, action, null, Boolean.FALSE));
      if (!this.isLast) {
         context = owner.requireActivity().getApplicationContext();
         icon = ContextCompat.getDrawable(context, R.drawable.ic_menu_uninstall);
         label = ResourceUtils.getString(context, R.string.application_menu_uninstall, "context.resources.getString(resId)");
         action = new ItemMenuAction(owner, model, 1);
         items.add(new ActionItem(null, icon, null, label, null, Boolean.FALSE, action, null, Boolean.FALSE));
      }

      // moving into a folder is offered only when the item's section holds a folder
      // The grid changes its adapters on the main thread, so the scan runs there.
      FutureTask<ItemNode> folderScan = new FutureTask<>(() -> {
         // Looks up the adapter for the tile's section and returns the first node that is a
         // Folder, or null when there is no adapter, no items or no folder.
         RendererAdapter adapter = owner.getSectionalGridFragment().getRecyclerView().findSectionAdapter(model.getSectionUuid());
         ItemNode folderNode = null;
         Iterable nodes;
         if (adapter != null && (nodes = adapter.getItems()) != null) {
            Iterator iterator = nodes.iterator();

            while (iterator.hasNext()) {
               ItemNode node = (ItemNode) iterator.next();
               if (node instanceof Folder) {
                  folderNode = node;
                  break;
               }
            }
         }
         return folderNode;
      });
      // runOnUiThread runs the task at once on the main thread and otherwise posts it there. get
      // then blocks this thread until the scan finishes, and an exception from the scan leaves run
      // wrapped in an ExecutionException.
      owner.requireActivity().runOnUiThread(folderScan);
      ItemNode folderNode = folderScan.get();

      // Only the existence of a folder matters here; the node that was found is not used beyond
      // this check.
      if (folderNode != null) {
         context = owner.requireActivity().getApplicationContext();
         icon = ContextCompat.getDrawable(context, R.drawable.ic_menu_move_to_folder);
         label = ResourceUtils.getString(context, R.string.application_menu_move_to_folder, "context.resources.getString(resId)");
         action = new ItemMenuAction(owner, model, 2);
         items.add(new ActionItem(null, icon, null, label, null, Boolean.FALSE, action, null, Boolean.FALSE));
      }

      if (this.hasSectionAction) {
         context = owner.requireActivity().getApplicationContext();
         icon = ContextCompat.getDrawable(context, R.drawable.ic_menu_move_to_section);
         label = ResourceUtils.getString(context, R.string.application_menu_move_to_section, "context.resources.getString(resId)");
         action = new ItemMenuAction(owner, model, 3);
         items.add(new ActionItem(null, icon, null, label, null, Boolean.FALSE, action, null, Boolean.FALSE));
      }

      context = owner.requireActivity().getApplicationContext();
      icon = ContextCompat.getDrawable(context, R.drawable.ic_menu_app_info);
      label = ResourceUtils.getString(context, R.string.application_menu_application_info, "context.resources.getString(resId)");
      action = new ItemMenuAction(owner, model, 4);
      items.add(new ActionItem(null, icon, null, label, null, Boolean.FALSE, action, null, Boolean.FALSE));
      owner.requireActivity().getApplicationContext();
      items.add(new DividerItem(null, false));
      context = owner.requireActivity().getApplicationContext();
      icon = ContextCompat.getDrawable(context, R.drawable.ic_menu_create_folder);
      label = ResourceUtils.getString(context, R.string.application_menu_create_folder, "context.resources.getString(resId)");
      action = new ItemMenuAction(owner, model, 5);
      items.add(new ActionItem(null, icon, null, label, null, Boolean.FALSE, action, null, Boolean.FALSE));
      // Manage sections reads its icon and string through the grid fragment's activity rather than
      // through the application context.
      FragmentActivity activity = owner.getSectionalGridFragment().requireActivity();
      icon = ContextCompat.getDrawable(activity, R.drawable.ic_menu_manage_sections);
      label = ResourceUtils.getActivityString(activity, R.string.manage_sections, "context.resources.getString(resId)");
      ToolbarAction toolbarAction = new ToolbarAction(owner, 0);
      items.add(new ActionItem(null, icon, null, label, null, Boolean.FALSE, toolbarAction, null, Boolean.FALSE));
      owner.requireActivity().getApplicationContext();
      items.add(new DividerItem(null, false));
      context = owner.requireActivity().getApplicationContext();
      icon = ContextCompat.getDrawable(context, R.drawable.ic_menu_settings_launcher);
      label = ResourceUtils.getString(context, R.string.launcher_menu, "context.resources.getString(resId)");
      toolbarAction = new ToolbarAction(owner, 1);
      items.add(new ActionItem(null, icon, null, label, null, Boolean.FALSE, toolbarAction, null, Boolean.FALSE));
      // The Android settings row is offered only when the package manager resolves an activity for
      // the settings action, so no entry points at a missing screen.
      Intent settingsIntent = new Intent();
      settingsIntent.setAction("android.settings.SETTINGS");
      PackageManager packageManager = owner.packageManager;
      if (settingsIntent.resolveActivity(packageManager) != null) {
         context = owner.requireActivity().getApplicationContext();
         icon = ContextCompat.getDrawable(context, R.drawable.ic_menu_settings_android);
         label = ResourceUtils.getString(context, R.string.android_settings_menu, "context.resources.getString(resId)");
         androidx.fragment.app.e_2 settingsAction = new androidx.fragment.app.e_2(owner, 9, settingsIntent);
         items.add(new ActionItem(null, icon, null, label, null, Boolean.FALSE, settingsAction, null, Boolean.FALSE));
      }
   }
}
