package app.decoration

import androidx.recyclerview.widget.RecyclerView
import app.renderer.ItemRenderer
import app.renderer.RendererViewHolder
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity
import launcher.model.EmptyItemNode
import launcher.section.EmptySectionAdapter

/**
 * The part of a section's title block shown under the title of an empty section: the
 * placeholder card ([EmptyItemNode]) drawn by [EmptySectionAdapter].
 */
class TitleDecoration(activity: LauncherActivity) : ItemRenderer<RendererViewHolder>(activity, EmptyItemNode.VIEW_TYPE) {
    private val empty = EmptySectionAdapter(activity)

    override fun createViewHolder(parent: RecyclerView): RendererViewHolder = empty.createViewHolder(parent)

    override fun bindViewHolder(holder: RendererViewHolder) = empty.bindViewHolder(holder)

    override fun onViewAttached(holder: RendererViewHolder) = empty.onViewAttached(holder)

    override fun onViewDetached(holder: RendererViewHolder) = empty.onViewDetached(holder)
}
