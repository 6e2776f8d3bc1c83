/*
 * Renders widget tiles in the launcher grid. Holders are inflated from item_launcher_widget, each
 * bind sizes the card from the tile's height, and the per-state listeners registered here draw the
 * card for the current grid state. WidgetBinder attaches the hosted app widget for a tile,
 * creating the host view the first time, and the default and move states both use it.
 */
package app.widget.state

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.renderer.ItemRenderer
import app.renderer.ResizableLayout as RatioHelper
import app.widget2.LauncherWidgetHostView
import app.widget2.WidgetHost
import app.di.PassThroughMap
import app.launcher2.Logger2
import ca.pelrafen.atvlauncher.widget.cardview.BaseCardView
import ca.pelrafen.atvlauncher.widget.cardview.WidgetCardView
import com.launcher.thangmath.R
import launcher.model.Tile
import launcher.model.WidgetEntity

class WidgetAdapter(context: Context?) : ItemRenderer<WidgetViewHolder>(context, 2) {
   init {
      // How a widget card looks in each grid state. The first listener whose state id matches
      // draws the card, so the default one, which matches every state, comes last.
      holders.add(MoveWidgetState(context))
      holders.add(SectionWidgetState(context))
      holders.add(ScaleWidgetState(context))
      holders.add(TapWidgetState(context))
      holders.add(ModelWidgetState(context))
   }

   override fun bindViewHolder(holder: WidgetViewHolder) {
      applyRatio(holder)
   }

   override fun createViewHolder(parent: RecyclerView): WidgetViewHolder {
      val view = LayoutInflater.from(this.context).inflate(R.layout.item_launcher_widget, parent, false)
      return WidgetViewHolder(view)
   }

   override fun onViewAttachedToWindow(holder: WidgetViewHolder) {
   }

   override fun onViewDetachedFromWindow(holder: WidgetViewHolder) {
   }

   companion object {
      @JvmStatic
      fun applyRatio(holder: WidgetViewHolder) {
         val view: BaseCardView = holder.itemView as WidgetCardView
         val tile: Tile = holder.item as WidgetEntity
         view.setResourceVersion(tile.resourceVersion)
         // A WIDTH mode is switched to NONE, so the NONE check below also runs; for example, WIDTH
         // ends as NONE with the height set twice to tile.height. NONE or HEIGHT just set the
         // height, and any other mode leaves it unchanged.
         val datumMode = view.getRatioDatumMode()
         val widthMode = RatioHelper.DatumMode.WIDTH
         val noneMode = RatioHelper.DatumMode.NONE
         if (datumMode == widthMode) {
            view.setRatioDatumMode(noneMode)
            view.setHeight(tile.height)
         }

         if (view.getRatioDatumMode() == noneMode) {
            view.setHeight(tile.height)
         }

         if (view.getRatioDatumMode() == RatioHelper.DatumMode.HEIGHT) {
            view.setHeight(tile.height)
         }
      }
   }

   object WidgetBinder {
      fun bindWidget(context: Context, host: WidgetHost?, holder: WidgetViewHolder) {
         if (host != null) {
            val view = holder.itemView as WidgetCardView
            val widget = holder.item as WidgetEntity
            view.setRadius(10)
            Logger2.logDebug("Model $widget")
            // With widgetId 0 the card drops any hosted view and shows its own background instead.
            if (widget.widgetId == 0) {
               view.setBackgroundColor(0)
               view.clearAppWidgetHostView()
               view.setBackgroundEnabled(true)
            }

            if (widget.widgetId != 0) {
               view.setBackgroundEnabled(false)
               // A host view already on the entity is reused; otherwise one is created from the
               // provider info, which may be null, and stored in PassThroughMap.EMPTY under the
               // widget id.
               var hostView: LauncherWidgetHostView? = widget.getAppWidgetHostView()
               if (hostView == null) {
                  val widgetId = widget.widgetId
                  val info: AppWidgetProviderInfo? =
                     AppWidgetManager.getInstance(context.applicationContext).getAppWidgetInfo(widgetId)
                  hostView = host.createView(context.applicationContext, widgetId, info) as LauncherWidgetHostView
                  hostView.setAppWidget(widgetId, info)
                  // -1 is MATCH_PARENT for width and height.
                  hostView.layoutParams = LinearLayout.LayoutParams(-1, -1, 17.0f)
                  PassThroughMap.EMPTY.put(widget.widgetId, hostView)
               }

               view.setAppWidgetHostView(hostView)
               // Scale and background are applied only when the host view is not showing its error
               // layout.
               if (!hostView.isErrorLayoutShown()) {
                  view.setAppWidgetHostViewScale(widget.scale)
                  if (widget.backgroundType == 1) {
                     view.setBackgroundColor(widget.backgroundColor)
                  }

                  if (widget.backgroundType == 2) {
                     // Background type 1 uses a color and type 2 an image, taken from
                     // backgroundUrl or from backgroundImage when backgroundUrl is null; other
                     // types keep the current background.
                     view.loadBackgroundImage(widget.backgroundUrl ?: widget.backgroundImage, null)
                  }
               }
            }
         }
      }
   }
}
