/*
 * Draws widget cards while the scale of one widget is being adjusted. The widget whose id matches
 * the current state's id shows its hosted view at its saved scale over a scale background, and
 * every other card is emptied. Each bind subscribes to tile scale events for that card, tracked
 * per holder so that unbind can dispose it.
 */
package app.widget.state

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.e_2
import app.adjust.StateMachine
import app.grid.LauncherGridFragment
import app.renderer.ItemRenderer
import ca.pelrafen.atvlauncher.widget.cardview.WidgetCardView
import com.launcher.thangmath.R
import app.bus.EventBus
import app.event.TileScaleEvent as WidgetScaleEvent
import toothpick.Toothpick
import launcher.model.WidgetEntity
import io.reactivex.disposables.Disposable as BusSubscription
import app.util.CollectionUtils

class ScaleWidgetState(context: Context?) : ItemRenderer.HolderListener<WidgetViewHolder>(context) {
   var subscription: BusSubscription? = null
   private val holderSubscriptions = HashMap<WidgetViewHolder, BusSubscription>()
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
      val widget = holder.item as WidgetEntity
      view.setBackgroundEnabled(false)
      view.setZoomFactor(0.0f)
      val widgetId = widget.id
      if (widgetId == this.stateMachine.currentState?.id) {
         view.setAppWidgetHostViewScale(widget.scale)
         // 9999 is the overlay's id, which unbind looks up; the check stops overlays from stacking
         // on rebind.
         if (view.findViewById<View>(9999) == null) {
            val overlay = RelativeLayout(this.context)
            overlay.layoutParams =
               ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            overlay.setBackgroundResource(R.drawable.background_adjust_widget_scale)
            overlay.id = 9999
            view.addView(overlay, 0)
         }
      } else {
         view.clearAppWidgetHostView()
         // Color 0 is fully transparent.
         view.setBackgroundColor(0)
      }

      this.subscription = EventBus.getDefault().subscribe(
         WidgetScaleEvent::class.java,
         e_2(widget, 6, view)
      )
      // put returns the subscription this holder had from an earlier bind, and that one is
      // disposed, so only one stays live per holder.
      holderSubscriptions.put(holder, this.subscription!!)?.let { CollectionUtils.unsubscribeAll(it) }
   }

   override fun matches(stateId: String): Boolean {
      return "state-adjust-widget-scale" == stateId
   }

   override fun unbind(holder: WidgetViewHolder) {
      val view = holder.itemView as WidgetCardView
      val overlay = view.findViewById<View>(9999)
      if (overlay != null) {
         view.removeView(overlay)
      }

      // A holder with no tracked entry falls back to the latest subscription made by any bind.
      CollectionUtils.unsubscribeAll(holderSubscriptions.remove(holder) ?: this.subscription!!)
   }
}
