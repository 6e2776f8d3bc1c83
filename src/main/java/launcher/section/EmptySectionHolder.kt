package launcher.section

import android.view.View
import app.renderer.RendererViewHolder

/** Holder of the empty-section placeholder card (layout item_launcher_section_empty). */
class EmptySectionHolder(view: View) : RendererViewHolder(view)
