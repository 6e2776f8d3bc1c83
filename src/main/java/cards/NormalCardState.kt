/*
 * Binds a folder card in its non-default state, removing any edit-state container before applying
 * the shared folder styling.
 */
package cards

import android.content.Context
import android.view.View
import app.renderer.ItemRenderer
import ca.pelrafen.atvlauncher.widget.cardview.ApplicationCardView
import cards.FolderAdapter.FolderCardBinder
import com.launcher.thangmath.R

class NormalCardState(context: Context) : ItemRenderer.HolderListener<Any>(context) {

    /**
     * Returns true for every state id, so this listener accepts any state, including ones the
     * other listeners claim.
     */
    override fun matches(stateId: String): Boolean = true

    override fun bind(holder: Any) {
        val rendererViewHolder = holder as FolderViewHolder
        val view = rendererViewHolder.itemView as ApplicationCardView
        view.setDefaultState(false)

        // remove edit state container
        view.findViewById<View>(R.id.edit_sate_container)?.let(view::removeView)

        // bind shared state
        FolderCardBinder.bindFolderCard(context, rendererViewHolder)
    }

    override fun unbind(holder: Any) {}
}
