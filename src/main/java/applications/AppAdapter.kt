package applications

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.renderer.ItemRenderer
import app.renderer.RendererViewHolder
import app.renderer.ResizableLayout
import ca.pelrafen.atvlauncher.widget.cardview.ApplicationCardView
import com.launcher.thangmath.R
import launcher.model.AppTile

/**
 * Draws application tiles (layout item_launcher_application), the sibling of the shortcut and
 * folder renderers.
 */
class AppAdapter @JvmOverloads constructor(context: Context, viewType: Int = VIEW_TYPE) : ItemRenderer<RendererViewHolder>(context, viewType) {

    override fun createViewHolder(parent: RecyclerView): RendererViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_launcher_application, parent, false)
        return AppHolder(view)
    }

    override fun bindViewHolder(holder: RendererViewHolder) {
        bindTile(holder as AppHolder)
        AppBinder.applyLayout(context, holder)
    }

    override fun onViewAttached(holder: RendererViewHolder) {
    }

    override fun onViewDetached(holder: RendererViewHolder) {
    }

    companion object {
        /** Tile type of applications (1 = icon tile; 3 = a tile with a banner is drawn the same way). */
        const val VIEW_TYPE = 1

        /** Card size: the tile height applies only when the card takes its size from the height. */
        @JvmStatic
        fun bindTile(holder: AppHolder) {
            val tile = holder.item as AppTile
            val card = holder.itemView as ApplicationCardView
            if (card.getRatioDatumMode() == ResizableLayout.DatumMode.HEIGHT && tile.height > 0) {
                card.setHeight(tile.height)
            }
        }
    }

    object AppBinder {
        /** Label and icon of the tile; the label is hidden when the tile says so. */
        @JvmStatic
        fun applyLayout(context: Context, holder: AppHolder) {
            val tile = holder.item as AppTile
            holder.title.text = tile.title ?: tile.appLabel
            holder.title.visibility = if (tile.showTitle) View.VISIBLE else View.GONE
            val path = tile.iconPath ?: tile.iconUrl
            val bitmap = path?.let { BitmapFactory.decodeFile(it) }
            if (bitmap != null) {
                holder.icon.setImageBitmap(bitmap)
            } else {
                try {
                    holder.icon.setImageDrawable(context.packageManager.getApplicationIcon(tile.packageName))
                } catch (e: Exception) {
                    holder.icon.setImageDrawable(null)
                }
            }
            holder.icon.visibility = if (tile.showIcon) View.VISIBLE else View.GONE
        }
    }
}
