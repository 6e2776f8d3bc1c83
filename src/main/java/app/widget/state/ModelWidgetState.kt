/*
 * Default rendering for widget cards: it removes any edit overlay left on a reused card and binds
 * the app widget through WidgetBinder.
 */
package app.widget.state

import android.content.Context
import android.view.View
import app.grid.LauncherGridFragment
import app.renderer.ItemRenderer
import app.widget2.WidgetHost
import ca.pelrafen.atvlauncher.widget.cardview.WidgetCardView
import com.launcher.thangmath.R
import toothpick.Toothpick

class ModelWidgetState(context: Context?) : ItemRenderer.HolderListener<WidgetViewHolder>(context) {
   var model: WidgetHost? = null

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
      view.setBackgroundEnabled(false)
      view.setZoomFactor(0.0f)
      // Cards are reused across states, so the container that the move or section states add is
      // removed here.
      val container = view.findViewById<View>(R.id.edit_sate_container)
      if (container != null) {
         view.removeView(container)
      }

      // While model is null, bindWidget leaves the card untouched.
      WidgetAdapter.WidgetBinder.bindWidget(this.context, this.model, holder)
   }

   // Default state: applies to every state id.
   override fun matches(stateId: String): Boolean {
      return true
   }

   override fun unbind(holder: WidgetViewHolder) {
   }
}
