/*
 * Puts a shortcut card into edit mode when its holder attaches. The card stops being interactive,
 * any edit_sate_container child is removed, and the tile layout is reapplied. Unlike the default
 * and move listeners, matches accepts every state id.
 */
package launcher.state

import android.content.Context
import android.view.View
import app.renderer.ItemRenderer
import ca.pelrafen.atvlauncher.widget.cardview.ApplicationCardView
import com.launcher.thangmath.R

class EditModeState(context: Context) : ItemRenderer.HolderListener<Any>(context) {

    override fun onAttached(holder: Any) {
        val shortcutHolder = holder as ShortcutHolder
        val card = shortcutHolder.itemView as ApplicationCardView

        // Focusability is left unchanged, so the card can still be reached with the remote.
        card.setInteractive(false)

        // remove the edit-state overlay if it was added
        val container = card.findViewById<View>(R.id.edit_sate_container)
        if (container != null) {
            card.removeView(container)
        }

        ShortcutAdapter.ShortcutBinder.applyLayout(context, shortcutHolder)
    }

    override fun onDetached(holder: Any) {
        holder as ShortcutHolder
    }

    override fun matches(stateId: String): Boolean {
        // Returns true for any id, including "state-default" and "state-move".
        return true
    }
}
