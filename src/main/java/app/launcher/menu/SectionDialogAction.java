/*
 * Opens a section's settings dialog when run, after the state-machine transition that
 * SectionWidgetAction subscribes it to. Id 0 opens SectionSettingsFragment with
 * WidgetSectionCallback, and any other id opens SectionSettingsDialogFragment with
 * SectionAdjustCallback. Each dialog gets the section uuid as its only argument. Both callbacks
 * reset the state machine when the dialog is dismissed.
 */
package app.launcher.menu;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import io.reactivex.functions.Action;
import app.section.dialog.SectionSettingsDialogFragment;
import app.section.dialog.SectionSettingsFragment;
import launcher.model.Section;

public final class SectionDialogAction implements Action {
   public final int actionId;
   public final SectionsMenuFragment owner;
   public final Section section;

   public SectionDialogAction(SectionsMenuFragment owner, Section section, int actionId) {
      super();
      this.actionId = actionId;
      this.owner = owner;
      this.section = section;
   }

   @Override
   public final void run() {
      switch (this.actionId) {
         case 0: {
            // In both branches, the grid's adapters for this section are removed before the dialog
            // is built.
            this.owner.getSectionalGridFragment().getRecyclerView().removeSectionAdapters(this.section.uuid);
            String sectionUuid = this.section.uuid;
            SectionSettingsFragment dialog;

            // Any failure while building the dialog leaves it null; then nothing is shown and no
            // dismiss callback is set.
            try {
               dialog = new SectionSettingsFragment();
               Bundle arguments = new Bundle();
               arguments.putSerializable("arg-section-uuid", sectionUuid);
               dialog.setArguments(arguments);
            } catch (Exception e) {
               dialog = null;
            }

            if (dialog != null) {
               FragmentManager fragmentManager = this.owner.getSectionalGridFragment().requireActivity().getSupportFragmentManager();
               WidgetSectionCallback callback = new WidgetSectionCallback(this.owner);
               if (fragmentManager != null) {
                  dialog.show(fragmentManager, null);
                  // The dismiss callback is attached right after show, so the state-machine reset
                  // runs when this dialog closes.
                  dialog.dismissCallback = callback;
               }
            }
            return;
         }
         default: {
            this.owner.getSectionalGridFragment().getRecyclerView().removeSectionAdapters(this.section.uuid);
            String sectionUuid = this.section.uuid;
            SectionSettingsDialogFragment dialog;

            try {
               dialog = new SectionSettingsDialogFragment();
               Bundle arguments = new Bundle();
               arguments.putSerializable("arg-section-uuid", sectionUuid);
               dialog.setArguments(arguments);
            } catch (Exception e) {
               dialog = null;
            }

            if (dialog != null) {
               FragmentManager fragmentManager = this.owner.getSectionalGridFragment().requireActivity().getSupportFragmentManager();
               SectionAdjustCallback callback = new SectionAdjustCallback(this.owner);
               if (fragmentManager != null) {
                  dialog.show(fragmentManager, null);
                  dialog.dismissCallback = callback;
               }
            }
            return;
         }
      }

   }
}
