/*
 * Draws widget cards while the tap coordinates of one widget are adjusted. The widget whose id
 * matches the current state's id gets a TapCoordinatesView seeded with its x and y and subscribed
 * to tile position events, and every other card is emptied. A single field holds the latest
 * subscription, and unbind disposes it for any holder.
 */
package app.widget.state

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.e_2
import app.adjust.StateMachine
import app.grid.LauncherGridFragment
import app.renderer.ItemRenderer
import ca.pelrafen.atvlauncher.widget.cardview.WidgetCardView
import com.launcher.thangmath.R
import app.bus.EventBus
import app.event.TilePositionEvent as WidgetTapEvent
import toothpick.Toothpick
import launcher.model.WidgetEntity
import io.reactivex.disposables.Disposable as BusSubscription
import app.util.CollectionUtils

class TapWidgetState(context: Context?) : ItemRenderer.HolderListener<WidgetViewHolder>(context) {
   var subscription: BusSubscription? = null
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
         // The subscription is made only when the overlay is newly added, so rebinding a card that
         // still has it subscribes nothing new.
         if (view.findViewById<View>(9999) == null) {
            val coordinatesView = TapCoordinatesView(this.context)
            coordinatesView.layoutParams =
               ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            coordinatesView.setBackgroundResource(R.drawable.background_adjust_widget_tap_coordinates)
            coordinatesView.id = 9999
            coordinatesView.setCoordinateX(widget.x)
            coordinatesView.setCoordinateY(widget.y)
            // Index -1 appends the view, so it sits above the card's other children, unlike the
            // background overlays of the other states, which are added at 0.
            view.addView(coordinatesView, -1)
            this.subscription =
               EventBus.getDefault().subscribe(WidgetTapEvent::class.java, e_2(widget, 7, coordinatesView))
         }
      } else {
         view.clearAppWidgetHostView()
         view.setBackgroundColor(0)
      }
   }

   override fun matches(stateId: String): Boolean {
      return "state-adjust-widget-tap-coordinates" == stateId
   }

   override fun unbind(holder: WidgetViewHolder) {
      val view = holder.itemView as WidgetCardView
      val coordinatesView = view.findViewById<View>(9999)
      if (coordinatesView != null) {
         view.removeView(coordinatesView)
      }

      // The field is not cleared, so later unbinds pass the same subscription again.
      this.subscription?.let { CollectionUtils.unsubscribeAll(it) }
   }
}
