/*
 * Draws widget cards while section height is adjusted. Every card loses its hosted widget and gets
 * a height background, and each bound card listens for section height change events through
 * WidgetSectionConsumer. Subscriptions are kept per card view so that unbind disposes the one that
 * belongs to that card.
 */
package app.widget.state

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.renderer.ItemRenderer
import ca.pelrafen.atvlauncher.widget.cardview.WidgetCardView
import com.launcher.thangmath.R
import app.bus.EventBus
import app.events.SectionHeightChangedEvent as WidgetSectionEvent
import io.reactivex.disposables.Disposable as BusSubscription
import app.util.CollectionUtils

class SectionWidgetState(context: Context?) : ItemRenderer.HolderListener<WidgetViewHolder>(context) {
   var subscription: BusSubscription? = null
   private val subscriptions = HashMap<View, BusSubscription>()

   override fun bind(holder: WidgetViewHolder) {
      val view = holder.itemView as WidgetCardView
      view.setBackgroundEnabled(false)
      view.setZoomFactor(0.0f)
      // Unlike in the scale and tap states, no card here keeps its widget content.
      view.clearAppWidgetHostView()
      view.setBackgroundColor(0)
      // The shared container id lets other states remove this background when the card is reused.
      if (view.findViewById<View>(R.id.edit_sate_container) == null) {
         val container = RelativeLayout(this.context)
         container.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
         container.setBackgroundResource(R.drawable.background_adjust_widget_height)
         container.id = R.id.edit_sate_container
         view.addView(container, 0)
      }

      val subscription = EventBus
         .getDefault()
         .subscribe(WidgetSectionEvent::class.java, WidgetSectionConsumer(view))
      this.subscription = subscription
      // put returns the earlier subscription for this view, or null on its first bind, and that
      // value is disposed.
      CollectionUtils.unsubscribeAll(this.subscriptions.put(view, subscription))
   }

   override fun matches(stateId: String): Boolean {
      return "state-adjust-widget-section" == stateId
   }

   override fun unbind(holder: WidgetViewHolder) {
      val view = holder.itemView as WidgetCardView
      val container = view.findViewById<View>(R.id.edit_sate_container)
      if (container != null) {
         view.removeView(container)
      }

      // The view's subscription is passed as it stands, so an unbind before any bind passes null.
      CollectionUtils.unsubscribeAll(this.subscriptions.remove(view))
   }
}
