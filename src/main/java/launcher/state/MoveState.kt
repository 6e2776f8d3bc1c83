/*
 * Prepares a shortcut card for the "state-move" state when its holder attaches. The card becomes
 * focusable, its title is deselected, the tile layout is reapplied, and the move overlay is shown
 * only if the card has focus.
 */
package launcher.state

import android.content.Context
import android.view.View
import ca.pelrafen.atvlauncher.widget.cardview.ApplicationCardView
import app.renderer.ItemRenderer

class MoveState(context: Context) : ItemRenderer.HolderListener<Any>(context) {

    override fun onAttached(holder: Any) {
        val shortcutHolder = holder as ShortcutHolder
        val card = shortcutHolder.itemView as ApplicationCardView

        card.setFocusable(true)
        // clear the title's selected state
        shortcutHolder.title.setSelected(false)

        ShortcutAdapter.ShortcutBinder.applyLayout(context, shortcutHolder)

        // Focus is read once at attach time, so later focus changes are not reflected here.
        shortcutHolder.moveOverlay.setVisibility(if (card.isFocused) View.VISIBLE else View.GONE)
    }

    override fun onDetached(holder: Any) {
        holder as ShortcutHolder
    }

    override fun matches(stateId: String): Boolean {
        return "state-move" == stateId
    }
}
