/*
 * Handles the two launcher-wide entries near the end of a tile menu. Id 0 pops the state machine
 * and, once the pop completes, runs an ActionRunnable with code 5 on the owner. Any other id
 * pushes the settings menu page.
 */
package app.launcher.menu;

import android.os.Bundle;

import action.ActionListener;
import app.adjust.StateMachine;
import app.database.launcher.ActionRunnable;

public final class ToolbarAction implements ActionListener {
   public final int actionId;
   public final ApplicationMenuFragment owner;

   public ToolbarAction(ApplicationMenuFragment owner, int actionId) {
      super();
      this.actionId = actionId;
      this.owner = owner;
   }

   @Override
   public final void onClick() {
      switch (this.actionId) {
         case 0: {
            io.reactivex.Completable state = this.owner.getStateMachine().pop(null);
            ActionRunnable sectionsTask = new ActionRunnable(5, this.owner);
            state.subscribe(sectionsTask);
            return;
         }
         default: {
            StateMachine stateMachine = this.owner.getStateMachine();
            SettingsMenuFragment fragment = new SettingsMenuFragment();
            // An empty bundle is set, so the fragment still has non-null arguments.
            fragment.setArguments(new Bundle());
            StateMachine.navigateTo(stateMachine, fragment).commit();
            return;
         }
      }

   }
}
