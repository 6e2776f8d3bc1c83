/*
 * Draws widget cards for the move state. Every card is bound as normal and made focusable, and the
 * card whose tile name equals the current state's name also gets a move background and handle.
 * bind stops touch propagation on the hosted widget. unbind restores it, hides the handle and
 * drops the background container.
 */
package app.widget.state

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.adjust.StateMachine
import app.grid.LauncherGridFragment
import app.renderer.ItemRenderer
import app.widget2.WidgetHost
import ca.pelrafen.atvlauncher.widget.cardview.WidgetCardView
import com.launcher.thangmath.R
import toothpick.Toothpick
import launcher.model.WidgetEntity

class MoveWidgetState(context: Context?) : ItemRenderer.HolderListener<WidgetViewHolder>(context) {
   var model: WidgetHost? = null
   lateinit var stateMachine: StateMachine

   init {
      Toothpick.inject(
         this,
         Toothpick.openScope(
            LauncherGridFragment::class.java,
         )
      )
   }

   override fun bind(holder: WidgetViewHolder) {
      val view = holder.itemView as WidgetCardView
      val tile = holder.item as WidgetEntity
      WidgetAdapter.WidgetBinder.bindWidget(this.context, this.model, holder)
      view.isFocusable = true
      val tileName = tile.name
      // Matching is by name, not id, and a null current state compares against null.
      if (tileName == this.stateMachine.currentState?.name) {
         val focused = view.isFocused
         val container = view.findViewById<RelativeLayout>(R.id.edit_sate_container)
         if (container == null) {
            val editContainer = RelativeLayout(this.context)
            editContainer.id = R.id.edit_sate_container
            editContainer.layoutParams =
               ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            editContainer.setBackgroundResource(R.drawable.background_move_widget)
            // Index 0 places the background behind the card's other children, and the id check
            // keeps a rebind from adding a second one.
            view.addView(editContainer, 0)
         }

         val moveHandle = holder.moveHandle
         val visibility: Int
         // 0 and 8 are View.VISIBLE and View.GONE, so the handle shows only if the card was
         // focused when bound.
         if (focused) {
            visibility = 0
         } else {
            visibility = 8
         }

         moveHandle.visibility = visibility
         moveHandle.bringToFront()
      }

      // This is set for every card in this state, not only the matching one.
      if (view.appWidgetHostView != null) {
         view.appWidgetHostView!!.setStopTouchEventPropagation(true)
      }
   }

   override fun matches(stateId: String): Boolean {
      return "state-move" == stateId
   }

   override fun unbind(holder: WidgetViewHolder) {
      val view = holder.itemView as WidgetCardView
      holder.moveHandle.visibility = 8
      val container = view.findViewById<RelativeLayout>(R.id.edit_sate_container)
      if (container != null) {
         view.removeView(container)
      }

      if (view.appWidgetHostView != null) {
         view.appWidgetHostView!!.setStopTouchEventPropagation(false)
      }
   }
}
