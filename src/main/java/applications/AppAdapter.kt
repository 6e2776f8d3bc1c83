/*
 * Renders application tiles in the launcher grid. createViewHolder inflates an application card
 * and wraps it in an AppHolder. bindViewHolder then hands that holder to two steps in turn: first
 * bindTile, which may set the card's height from the tile, then AppBinder.applyLayout, which
 * arranges icon and label, applies the tile's look and requests a new layout. Attaching and
 * detaching a view need no work here.
 */
package applications

import android.content.Context
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.renderer.ItemRenderer
import app.renderer.RendererViewHolder
import app.renderer.ResizableLayout
import app.text.TextSizing
import ca.pelrafen.atvlauncher.widget.cardview.ApplicationCardView
import com.launcher.thangmath.R
import launcher.model.AppTile
import launcher.state.LabelLayout

/**
 * Draws application tiles (layout item_launcher_application), the sibling of the shortcut and
 * folder renderers.
 */
class AppAdapter @JvmOverloads constructor(context: Context, viewType: Int = VIEW_TYPE) : ItemRenderer<RendererViewHolder>(context, viewType) {

    override fun createViewHolder(parent: RecyclerView): RendererViewHolder {
        // The parent is passed only for layout params; attachToRoot is false because the
        // RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_launcher_application, parent, false)
        // Must be an AppHolder: bindViewHolder and both binders cast the holder to it.
        return AppHolder(view)
    }

    override fun bindViewHolder(holder: RendererViewHolder) {
        // The height is set before applyLayout, whose requestLayout at the end lays the card out
        // at that new size.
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
            // A height of 0 or less leaves the card's current size. In any datum mode other than
            // HEIGHT, the tile height is ignored.
            if (card.getRatioDatumMode() == ResizableLayout.DatumMode.HEIGHT && tile.height > 0) {
                card.setHeight(tile.height)
            }
        }
    }

    object AppBinder {
        /**
         * The tile's settings on its card, as the shortcut and folder binders apply theirs: display
         * mode, corner radius, background, label (the app's label when none is set), icon and its
         * scale, shadow.
         */
        @JvmStatic
        fun applyLayout(context: Context, holder: AppHolder) {
            val view = holder.itemView as ApplicationCardView
            val tile = holder.item as AppTile
            val layout: LinearLayout = holder.content
            val title: AppCompatTextView = holder.title
            val icon: ImageView = holder.icon
            // The ordinal picks the arrangement: 0 puts icon and label side by side, 1 stacks
            // them, and any other value hides both over a banner.
            when (LabelLayout.of(tile.displayMode).ordinal) {
                0 -> {
                    layout.orientation = (LinearLayout.HORIZONTAL)
                    // The weights 40 and 80 split the width, so the icon gets 40/120, one third,
                    // and the label two thirds.
                    icon.setLayoutParams(LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 40f))
                    title.setLayoutParams(LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 80f))
                    title.setMaxLines(2)
                    title.setSingleLine(false)
                    title.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
                    val padding: Int = context.resources.getDimensionPixelSize(R.dimen._4sdp)
                    title.setPadding(padding, padding, padding, padding)
                    // Auto-sizing keeps the label text between 1sdp and 10sdp, so long names
                    // shrink to fit the two-line layout.
                    TextSizing.setAutoSizeRange(title, context.resources.getDimensionPixelSize(R.dimen._1sdp), context.resources.getDimensionPixelSize(R.dimen._10sdp))
                }
                1 -> {
                    layout.orientation = (LinearLayout.VERTICAL)
                    // The weights 80 and 30 split the height, so the icon gets 80/110, about 73
                    // percent, and the label about 27 percent.
                    icon.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 80f))
                    title.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 30f))
                    title.setSingleLine(true)
                    title.setGravity(Gravity.CENTER)
                    title.setPadding(0, 0, 0, 0)
                    TextSizing.setAutoSizeRange(title, context.resources.getDimensionPixelSize(R.dimen._1sdp), context.resources.getDimensionPixelSize(R.dimen._16sdp))
                }
                else -> {
                    // The banner is the background; the showLabel and showIcon checks below set
                    // these visibilities again.
                    title.setVisibility(View.GONE)
                    icon.setVisibility(View.GONE)
                    title.setPadding(0, 0, 0, 0)
                }
            }
            view.setRadius(tile.cornerRadius)
            // Type 1 paints a solid color and type 2 an image. Any other value sets no background
            // in this method.
            if (tile.backgroundType == 1) {
                view.setBackgroundColor(tile.backgroundColor)
            }
            if (tile.backgroundType == 2) {
                // A non-null backgroundUrl wins over backgroundImage.
                view.setBackgroundImage(tile.backgroundUrl ?: tile.backgroundImage, null)
            }
            // This runs after the display-mode branch, so showLabel decides the label's final
            // visibility even in banner mode.
            if (tile.showLabel) {
                title.setVisibility(View.VISIBLE)
                title.setText(tile.label)
            } else {
                title.setVisibility(View.GONE)
            }
            if (tile.showIcon) {
                icon.setVisibility(View.VISIBLE)
                // iconPath is tried before iconUrl. decodeFile returns null for anything it cannot
                // read as a local image, and then the installed app's own icon is used.
                val path = tile.iconPath ?: tile.iconUrl
                val bitmap = path?.let { BitmapFactory.decodeFile(it) }
                if (bitmap != null) {
                    icon.setImageBitmap(bitmap)
                } else {
                    try {
                        icon.setImageDrawable(context.packageManager.getApplicationIcon(tile.packageName))
                    } catch (e: Exception) {
                        // If the package lookup throws, for example for a package that is not
                        // installed, the image is cleared rather than left from an earlier
                        // binding.
                        icon.setImageDrawable(null)
                    }
                }
                // iconScale is a percentage: 100 keeps the icon's size and 75 draws it at 0.75,
                // scaled around the view's pivot.
                icon.setScaleX(tile.iconScale / 100f)
                icon.setScaleY(tile.iconScale / 100f)
            } else {
                icon.setVisibility(View.GONE)
            }
            view.shadowEnabled = tile.shadowEnabled
            // The layoutDirty flag is set before requestLayout so the new params and size apply on
            // the next pass.
            view.layoutDirty = true
            view.requestLayout()
        }
    }
}
