/*
 * Restores a shortcut card for the "state-default" state when its holder attaches. The card
 * becomes focusable and interactive again and the move overlay is hidden.
 * ShortcutBinder.applyLayout then rebuilds the card from its tile.
 */
package launcher.state

import android.content.Context
import android.view.View
import ca.pelrafen.atvlauncher.widget.cardview.ApplicationCardView
import toothpick.Toothpick as DependencyInjector
import app.renderer.ItemRenderer
import app.grid.LauncherGridFragment

class DefaultState(context: Context) : ItemRenderer.HolderListener<Any>(context) {

    init {
        // Toothpick opens the scope keyed by the LauncherGridFragment class, creating it if
        // absent, and injects this listener's members from it.
        DependencyInjector.inject(this, DependencyInjector.openScope(LauncherGridFragment::class.java))
    }

    override fun onAttached(holder: Any) {
        val shortcutHolder = holder as ShortcutHolder
        val card = shortcutHolder.itemView as ApplicationCardView

        card.setFocusable(true)
        card.setInteractive(true)

        shortcutHolder.moveOverlay.setVisibility(View.GONE)

        // Rebuilds the card from its ShortcutEntity, so settings changed in edit or move mode show
        // up again.
        ShortcutAdapter.ShortcutBinder.applyLayout(context, shortcutHolder)


    }

    override fun onDetached(holder: Any) {
        holder as ShortcutHolder
    }

    override fun matches(stateId: String): Boolean {
        return "state-default" == stateId
    }
}
