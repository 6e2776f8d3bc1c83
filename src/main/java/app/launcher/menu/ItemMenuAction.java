/*
 * Handles a tap on one entry of a tile's context menu, with actionId set by ItemMenuBuilder.
 * Entries that open a dialog or system screen over the menu first pop the state machine and hand
 * the real work to ItemAction, which runs only once that pop completes. For example, id 1 pops and
 * then runs ItemAction id 0, the uninstall request. Move-to-folder and move-to-section instead
 * push a picker fragment that carries the section and item uuids. App info launches the system
 * settings screen directly.
 */
package app.launcher.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import action.ActionListener;
import app.adjust.StateMachine;
import launcher.model.AppTile;

import java.util.Objects;

public final class ItemMenuAction implements ActionListener {
   public final int actionId;
   public final ApplicationMenuFragment owner;
   public final AppTile model;

   public ItemMenuAction(ApplicationMenuFragment owner, AppTile model, int actionId) {
      super();
      this.actionId = actionId;
      this.owner = owner;
      this.model = model;
   }

   @Override
   public final void onClick() {
      switch (this.actionId) {
         case 0: {
            // For configure, the dialog opens after the pop completes, through ItemAction id 2,
            // which lands in its configuration branch.
            io.reactivex.Completable state = this.owner.getStateMachine().pop(null);
            ItemAction itemAction = new ItemAction(this.owner, this.model, 2);
            state.subscribe(itemAction);
            return;
         }
         case 1: {
            io.reactivex.Completable state = this.owner.getStateMachine().pop(null);
            ItemAction itemAction = new ItemAction(this.owner, this.model, 0);
            state.subscribe(itemAction);
            return;
         }
         case 2: {
            StateMachine stateMachine = this.owner.getStateMachine();
            // requireNonNull throws NullPointerException before any navigation if the tile has no
            // section uuid.
            String sectionUuid = Objects.requireNonNull(this.model.getSectionUuid());
            String itemUuid = this.model.id;
            FolderPickerFragment fragment = new FolderPickerFragment();
            Bundle arguments = new Bundle();
            arguments.putString("arg_section_uuid", sectionUuid);
            arguments.putString("arg_item_uuid", itemUuid);
            fragment.setArguments(arguments);
            StateMachine.navigateTo(stateMachine, fragment).commit();
            return;
         }
         case 3: {
            StateMachine stateMachine = this.owner.getStateMachine();
            String sectionUuid = Objects.requireNonNull(this.model.getSectionUuid());
            String itemUuid = this.model.id;
            // Same argument keys as the folder picker, but this picker offers other sections as
            // targets.
            SectionPickerFragment fragment = new SectionPickerFragment();
            Bundle arguments = new Bundle();
            arguments.putString("arg_section_uuid", sectionUuid);
            arguments.putString("arg_item_uuid", itemUuid);
            fragment.setArguments(arguments);
            StateMachine.navigateTo(stateMachine, fragment).commit();
            return;
         }
         case 4: {
            Context context = this.owner.launcherActivity;
            String pkg = this.model.getPackageName();

            try {
               // Opens the system app details screen for the tile's package; a missing handler is
               // only logged.
               context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                       .setData(Uri.fromParts("package", pkg, null)));
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         }
         default: {
            // Any other id, which the builder passes as 5 for create folder, pops and then runs
            // ItemAction id 1.
            io.reactivex.Completable state = this.owner.getStateMachine().pop(null);
            ItemAction itemAction = new ItemAction(this.owner, this.model, 1);
            state.subscribe(itemAction);
            return;
         }
      }

   }
}
