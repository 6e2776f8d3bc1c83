/*
 * Binds a folder card for the "state-move" state: it keeps the card focusable, deselects the
 * label, applies the shared folder styling, and then sets the overlay by focus.
 */
package cards

import android.content.Context
import android.view.View
import app.renderer.ItemRenderer
import ca.pelrafen.atvlauncher.widget.cardview.BaseCardView
import cards.FolderAdapter.FolderCardBinder

class MovingCardState(context: Context) : ItemRenderer.HolderListener<Any>(context) {

    override fun matches(stateId: String): Boolean = "state-move" == stateId

    override fun bind(holder: Any) {
        val rendererViewHolder = holder as FolderViewHolder
        val view = rendererViewHolder.itemView as BaseCardView
        view.setFocusable(true)
        val label = rendererViewHolder.label
        label.setSelected(false)
        FolderCardBinder.bindFolderCard(context, rendererViewHolder)

        // set overlay
        val overlaySafeZone = rendererViewHolder.overlay
        // Focus is read once at bind time; the overlay does not follow later focus changes unless
        // the card is bound again.
        overlaySafeZone.setVisibility(if (!view.isFocused) View.GONE else View.VISIBLE)
    }

    override fun unbind(holder: Any) {}
}
