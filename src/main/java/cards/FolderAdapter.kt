/*
 * Renders launcher folders as grid cards. FolderAdapter inflates the folder layout into a
 * FolderViewHolder, and on bind it only refreshes the tile size and resource version. The folder's
 * look (orientation, background, label, icon, corner radius) comes from
 * FolderCardBinder.bindFolderCard, which the card state listeners call. Both paths cast the
 * holder's item to Folder and its itemView to ApplicationCardView, so any other item or view type
 * fails with ClassCastException.
 */
package cards

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.recyclerview.widget.RecyclerView
import app.glide.AppRequestManager
import app.renderer.ItemRenderer
import app.renderer.RendererViewHolder
import app.renderer.ResizableLayout
import ca.pelrafen.atvlauncher.widget.cardview.ApplicationCardView
import com.bumptech.glide.Glide
import com.launcher.thangmath.R
import app.text.TextSizing
import launcher.model.Folder

private fun refreshTileSize(viewHolder: FolderViewHolder) {
    val folder = viewHolder.item as Folder
    val cardView = viewHolder.itemView as ApplicationCardView
    cardView.setResourceVersion(folder.resourceVersion)
    // Height is pushed to the card only in HEIGHT datum mode; in any other mode the card's height
    // is left as it is.
    if (cardView.getRatioDatumMode() == ResizableLayout.DatumMode.HEIGHT) {
        cardView.setHeight(folder.height)
    }
}

class FolderAdapter(context: Context, layoutRes: Int) : ItemRenderer<RendererViewHolder>(context, layoutRes) {
    companion object {
        /** Applies the folder's resource version and, in HEIGHT datum mode, its height to the card. */
        @JvmStatic
        fun refreshTileSize(viewHolder: FolderViewHolder) = cards.refreshTileSize(viewHolder)
    }

    override fun createViewHolder(parent: RecyclerView): RendererViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_launcher_folder, parent, false)
        return FolderViewHolder(v)
    }

    override fun bindViewHolder(viewHolder: RendererViewHolder) {
        refreshTileSize(viewHolder as FolderViewHolder)
    }

    override fun recycleViewHolder(v: RendererViewHolder) {}

    override fun detachViewHolder(viewHolder: RendererViewHolder) {}

    //
    // Folder bindings
    //
    object FolderCardBinder {
        @JvmStatic
        fun bindFolderCard(context: Context, rendererViewHolder: FolderViewHolder) {
            val view = rendererViewHolder.itemView as ApplicationCardView
            val folder = rendererViewHolder.item as Folder

            // change layout orientation on label position
            val layout = rendererViewHolder.layout
            val label = rendererViewHolder.label
            val icon = rendererViewHolder.icon
            // The branch is chosen by the enum's ordinal, so reordering the label position
            // constants changes which layout each folder gets.
            when (folder.labelPosition.ordinal) {
                1 -> {
                    layout.setOrientation(LinearLayout.VERTICAL)
                    // Weights split the height: 80 of 110 parts go to the icon and 30 to the
                    // label.
                    icon.setLayoutParams(LinearLayout.LayoutParams(MATCH_PARENT, 0, 80f))
                    label.setLayoutParams(LinearLayout.LayoutParams(MATCH_PARENT, 0, 30f))
                    label.setSingleLine(true)
                    label.setGravity(Gravity.CENTER)
                    label.setPadding(0, 0, 0, 0)
                    TextSizing.setAutoSizeRange(
                        label,
                        context.resources.getDimensionPixelSize(R.dimen._1sdp),
                        context.resources.getDimensionPixelSize(R.dimen._16sdp)
                    )
                }
                0 -> {
                    layout.setOrientation(LinearLayout.HORIZONTAL)
                    // Here the weights split the width instead: the icon gets 40 of 120 parts, one
                    // third, and the label gets the other two thirds.
                    icon.setLayoutParams(LinearLayout.LayoutParams(0, MATCH_PARENT, 40f))
                    label.setLayoutParams(LinearLayout.LayoutParams(0, MATCH_PARENT, 80f))
                    label.setMaxLines(2)
                    label.setSingleLine(false)
                    label.setGravity(Gravity.CENTER_VERTICAL or Gravity.LEFT)
                    val padding = context.resources.getDimensionPixelSize(R.dimen._4sdp)
                    label.setPadding(padding, padding, padding, padding)
                    TextSizing.setAutoSizeRange(
                        label,
                        context.resources.getDimensionPixelSize(R.dimen._1sdp),
                        context.resources.getDimensionPixelSize(R.dimen._10sdp)
                    )
                }
                else -> {
                    // Any other ordinal hides both label and icon, though the showLabel and
                    // showIcon checks below can make them visible again.
                    label.setVisibility(View.GONE)
                    icon.setVisibility(View.GONE)
                    label.setPadding(0, 0, 0, 0)
                }
            }

            // manage folder card radius change
            view.setRadius(folder.cornerRadius)

            // manage folder card background change
            if (folder.backgroundType == 1) {
                view.setBackgroundColor(folder.backgroundColor)
            }
            if (folder.backgroundType == 2) {
                // The URL is preferred; the image field is used only when the URL is null.
                view.setBackgroundImage(folder.backgroundUrl ?: folder.backgroundImage, null)
            }

            // manage folder label change
            if (folder.showLabel) {
                label.setVisibility(View.VISIBLE)
                label.setText(if (folder.showLabel) folder.title else null)
            } else {
                label.setVisibility(View.GONE)
            }

            // manage folder icon change
            if (folder.showIcon) {
                if (folder.iconPath == null) {
                    icon.setVisibility(View.VISIBLE)
                    // Clearing cancels any Glide request still aimed at this ImageView, so a late
                    // load from an earlier binding cannot replace the default folder drawable.
                    Glide.with(view).clear(icon)
                    icon.setImageResource(R.drawable.ic_type_folder_big)
                } else {
                    icon.setVisibility(View.VISIBLE)
                    val glide = Glide.with(view) as AppRequestManager
                    // DATA caching keeps the fetched source on disk, and override decodes the
                    // image at 320 by 180 pixels whatever the view's size.
                    glide.load(folder.iconPath).diskCacheStrategy(DiskCacheStrategy.DATA).override(320, 180).into(icon)
                }
                // iconScale is a percentage: a value of 150 scales the icon to 1.5 times its size
                // on both axes.
                icon.setScaleX(folder.iconScale / 100f)
                icon.setScaleY(folder.iconScale / 100f)
            } else {
                icon.setVisibility(View.GONE)
            }

            // apply card layout and relayout
            view.cardLayout = folder.cardLayout
            // The card is flagged dirty and a new layout pass is requested, so the orientation,
            // weights and card layout set above take effect.
            view.layoutDirty = true
            view.requestLayout()
        }
    }
}
