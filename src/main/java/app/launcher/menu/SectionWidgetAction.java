/*
 * Handles taps on a section's menu entries. Id 0 is the widget-section entry: when the owner has
 * no sections adapter, it shows a warning that app widgets are unsupported. Otherwise it waits for
 * the state machine to reach the adjust-widget state and then runs SectionDialogAction id 0. Any
 * other id waits for the sidebar-opened state and then runs SectionDialogAction id 1, so each
 * dialog opens only after its transition completes.
 */
package app.launcher.menu;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import action.ActionListener;
import app.adjust.StateMachine;
import app.dialog.views.DialogViews;
import app.dialog2.WarningDialog;
import app.launcher2.DialogClickListener;
import com.launcher.thangmath.R;
import launcher.model.Section;

public final class SectionWidgetAction implements ActionListener {
   public final int actionId;
   public final SectionsMenuFragment owner;
   public final Section section;

   public SectionWidgetAction(SectionsMenuFragment owner, Section section, int actionId) {
      super();
      this.actionId = actionId;
      this.owner = owner;
      this.section = section;
   }

   @Override
   public final void onClick() {
      switch (this.actionId) {
         case 0:
            if (this.owner.sectionsAdapter == null) {
               // no widget support: explain it instead of opening the widget state
               FragmentActivity activity = this.owner.getSectionalGridFragment().requireActivity();
               WarningDialog dialog = new WarningDialog(activity);
               dialog.showWarningIcon();
               dialog.setTitle(R.string.dialog_no_appwidget_support_title);
               // The message is resolved from the dialog's own context and written straight into
               // the bound message view.
               String message = dialog.getContext().getResources().getString(R.string.dialog_no_appwidget_support_message);
               DialogViews binding = dialog.binding;
               binding.message.setText(message);
               DialogClickListener clickListener = new DialogClickListener(dialog, 0);
               Button positiveButton = binding.positiveButton;
               positiveButton.setText(android.R.string.ok);
               positiveButton.setVisibility(0);
               ((LinearLayout) binding.buttonBar).setVisibility(0);
               dialog.clickListener = clickListener;
               dialog.show();
               dialog.show();
            } else {
               StateMachine stateMachine = this.owner.stateMachine;
               // This Completable completes once the adjust-widget state is reached; only then
               // does SectionDialogAction open the widget section settings.
               io.reactivex.Completable state = stateMachine.observeState("state-adjust-widget-section");
               SectionDialogAction dialogAction = new SectionDialogAction(this.owner, this.section, 0);
               state.subscribe(dialogAction);
            }

            return;
         default:
            StateMachine stateMachine = this.owner.stateMachine;
            // Here the section settings dialog waits for the sidebar-opened state instead.
            io.reactivex.Completable state = stateMachine.observeState("state-sidebar-opened");
            SectionDialogAction dialogAction = new SectionDialogAction(this.owner, this.section, 1);
            state.subscribe(dialogAction);
            return;
      }

   }
}
