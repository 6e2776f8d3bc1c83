/*
 * Renders a placeholder card from the item_launcher_section_empty layout. Binding ignores the item
 * and always applies the same fixed ratio, zoom and no-shadow look. The 300 is passed through as
 * the renderer's second constructor argument.
 */
package launcher.section

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.renderer.ItemRenderer
import app.renderer.RendererViewHolder
import app.renderer.ResizableLayout
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity
import ca.pelrafen.atvlauncher.widget.cardview.BaseCardView
import com.launcher.thangmath.R

class EmptySectionAdapter(activity: LauncherActivity) : ItemRenderer<RendererViewHolder>(activity, 300) {

    override fun createViewHolder(parent: RecyclerView): RendererViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_launcher_section_empty,
            parent,
            false
        )
        val item = EmptySectionHolder(view)
        return item
    }

    override fun bindViewHolder(holder: RendererViewHolder) {
        // Throws ClassCastException unless the holder came from createViewHolder here and its view
        // is a BaseCardView.
        val card = (holder as EmptySectionHolder).itemView as BaseCardView
        card.setRatio(0.15f)
        card.shadowEnabled = false
        // The card is marked dirty and asked to relayout right after its ratio and shadow change,
        // as ShortcutAdapter does.
        card.layoutDirty = true
        card.requestLayout()
        card.setZoomFactor(0.05f)
        card.setRatioDatumMode(ResizableLayout.DatumMode.NONE)
    }

    override fun onViewAttached(holder: RendererViewHolder) {

    }

    override fun onViewDetached(holder: RendererViewHolder) {
        // Only checks the holder's type; nothing is released.
        holder as EmptySectionHolder
    }
}
