/*
 * Renders shortcut tiles from the item_launcher_shortcut layout. bindViewHolder passes only the
 * resource version, and the height when the card sizes by height. The full look is built by
 * ShortcutBinder.applyLayout, which the state listeners call on attach. That method arranges icon
 * and label by labelLayout, then sets radius, background, label text, the Glide icon, badge and
 * shadow, and finally requests a layout.
 */
package launcher.state

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.glide.AppRequestManager
import app.renderer.ItemRenderer
import app.renderer.RendererViewHolder
import app.renderer.ResizableLayout
import app.text.TextSizing
import ca.pelrafen.atvlauncher.widget.cardview.ApplicationCardView
import com.bumptech.glide.Glide
import com.launcher.thangmath.R
import launcher.model.ShortcutEntity as ShortcutTile
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ShortcutAdapter(activity: Context, zIndex: Int) : ItemRenderer<RendererViewHolder>(activity, zIndex) {
    companion object {
        @JvmStatic
        fun bindTile(holder: ShortcutHolder) {
            // Throws ClassCastException if the holder's item is a different kind of tile.
            val tile = holder.item as ShortcutTile
            val card = holder.itemView as ApplicationCardView
            card.setResourceVersion(tile.resourceVersion)
            // With other datum modes the card keeps the height its ratio gives, so tile.height,
            // which defaults to -1, is ignored.
            if (card.getRatioDatumMode() == ResizableLayout.DatumMode.HEIGHT) {
                card.setHeight(tile.height)
            }
        }
    }

    override fun createViewHolder(parent: RecyclerView): RendererViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_launcher_shortcut,
            parent,
            false
        )
        val item = ShortcutHolder(view)
        return item
    }

    override fun bindViewHolder(holder: RendererViewHolder) {
        // Binding stays light; labels, icon and background come later from applyLayout in the
        // state listener's onAttached.
        bindTile(holder as ShortcutHolder)
    }

    override fun onViewAttached(holder: RendererViewHolder) {

    }

    override fun onViewDetached(holder: RendererViewHolder) {
        // Only checks the holder's type; nothing is released.
        holder as ShortcutHolder
    }

    object ShortcutBinder {

        @JvmStatic
        fun applyLayout(context: Context, holder: ShortcutHolder) {
            val view = holder.itemView as ApplicationCardView
            val model: ShortcutTile = holder.item as ShortcutTile
            // Uses the enum's declaration order: 0 gives a horizontal layout, 1 a vertical one,
            // and any other value hides both views. Reordering the enum changes which layout a
            // tile gets.
            val datumModel: Int = model.labelLayout.ordinal
            val layout: LinearLayout = holder.content
            val title: AppCompatTextView = holder.title
            val icon: ImageView = holder.icon
            when (datumModel) {
                0 -> {
                    layout.orientation = (LinearLayout.HORIZONTAL)
                    // Zero widths with weights 40 and 80 split the row: the icon gets 40/120, one
                    // third, and the title two thirds.
                    icon.setLayoutParams(LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 40f))
                    title.setLayoutParams(LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 80f))
                    title.setMaxLines(2)
                    title.setSingleLine(false)
                    title.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
                    val padding: Int = context.resources.getDimensionPixelSize(R.dimen._4sdp)
                    title.setPadding(padding, padding, padding, padding)

                    // Label text auto-sizes between 1sdp and 10sdp to fit up to two lines.
                    TextSizing.setAutoSizeRange(title, context.resources.getDimensionPixelSize(R.dimen._1sdp), context.resources.getDimensionPixelSize(R.dimen._10sdp))
                }
                1 -> {
                    layout.orientation = (LinearLayout.VERTICAL)
                    // Zero heights with weights 80 and 30 give the icon 80/110, about 73% of the
                    // height, and the title about 27%.
                    icon.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 80f))
                    title.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 30f))
                    title.setSingleLine(true)
                    title.setGravity(Gravity.CENTER)
                    title.setPadding(0, 0, 0, 0)

                    TextSizing.setAutoSizeRange(title, context.resources.getDimensionPixelSize(R.dimen._1sdp), context.resources.getDimensionPixelSize(R.dimen._16sdp))
                }
                else -> {

                    // The showLabel and showIcon checks below set visibility again, so a flag that
                    // is true makes its view visible even here.
                    title.setVisibility(View.GONE)
                    icon.setVisibility(View.GONE)
                    title.setPadding(0, 0, 0, 0)
                }
            }
            view.setRadius(model.cornerRadius)
            if (model.backgroundType == 1) {
                view.setBackgroundColor(model.backgroundColor)
            }
            if (model.backgroundType == 2) {
                // backgroundUrl wins, and backgroundImage is used only when the URL is null.
                view.setBackgroundImage(model.backgroundUrl ?: model.backgroundImage, null)
            }
            if (model.showLabel) {
                title.setVisibility(View.VISIBLE)
                // Falls back to defaultLabel only when label is null; an empty label is still
                // shown.
                val text = if (model.label != null) model.label else model.defaultLabel
                title.setText(text)
            } else {
                title.setVisibility(View.GONE)
            }
            if (model.showIcon) {
                icon.setVisibility(View.VISIBLE)

                // The cast throws unless Glide hands back an AppRequestManager for this view. DATA
                // caches the source on disk, and override decodes the icon at 320 by 180 pixels.
                val requestManager = Glide.with(view) as AppRequestManager
                requestManager
                    .loadPath(if (model.iconPath != null) model.iconPath else model.defaultIconPath)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(320, 180)
                    .into(icon)

                // iconScale is a percentage: 100 keeps full size and 50 halves the icon on both
                // axes.
                icon.setScaleX(model.iconScale / 100f)
                icon.setScaleY(model.iconScale / 100f)
            } else {

                icon.setVisibility(View.GONE)
            }

            if (model.showBadge) {
                holder.badge.setVisibility(View.VISIBLE)
            } else {
                holder.badge.setVisibility(View.GONE)
            }

            view.shadowEnabled = model.shadowEnabled
            // The card is marked dirty before requestLayout so the new layout params, radius and
            // shadow are measured again.
            view.layoutDirty = true
            view.requestLayout()
        }


    }
}
