/*
 * Dismiss callback for the widget section settings dialog; invoking it resets the owner's state
 * machine, commits that reset, and returns Unit as a Function0 must.
 */
package app.launcher.menu;

import app.adjust.StateMachine;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WidgetSectionCallback extends Lambda implements Function0 {
   public final SectionsMenuFragment owner;

   public WidgetSectionCallback(SectionsMenuFragment owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      StateMachine stateMachine = this.owner.stateMachine;
      StateMachine.resetState(stateMachine).commit();
      return Unit.INSTANCE;
   }
}
