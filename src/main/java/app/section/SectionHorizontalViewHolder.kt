package app.section

import app.adapter.SectionRecyclerView
import app.renderer.RendererViewHolder

/** Holder of a horizontal section row: the nested list. */
class SectionHorizontalViewHolder(@JvmField val recyclerView: SectionRecyclerView) : RendererViewHolder(recyclerView)
