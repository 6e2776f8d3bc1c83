/*
 * Binds a folder card for the "state-default" state: it makes the card focusable and marks it as
 * default, hides the overlay, then applies the shared folder styling from FolderCardBinder.
 */
package cards

import android.content.Context
import android.view.View
import toothpick.Toothpick as DependencyInjector
import app.grid.LauncherGridFragment
import app.renderer.ItemRenderer
import ca.pelrafen.atvlauncher.widget.cardview.ApplicationCardView
import cards.FolderAdapter.FolderCardBinder

class FocusedCardState(context: Context) : ItemRenderer.HolderListener<Any>(context) {

    init {
        // Injects into this listener from the Toothpick scope keyed by LauncherGridFragment, which
        // openScope creates if it does not exist yet.
        DependencyInjector.inject(
            this,
            DependencyInjector.openScope(
                LauncherGridFragment::class.java
            )
        )
    }

    override fun matches(stateId: String): Boolean = "state-default" == stateId

    override fun bind(holder: Any) {
        val rendererViewHolder = holder as FolderViewHolder
        val view = rendererViewHolder.itemView as ApplicationCardView
        view.setFocusable(true)
        view.setDefaultState(true)
        val overlaySafeZone = rendererViewHolder.overlay
        overlaySafeZone.setVisibility(View.GONE)
        FolderCardBinder.bindFolderCard(context, rendererViewHolder)
    }

    override fun unbind(holder: Any) {}
}
