package app.composite

import androidx.recyclerview.widget.RecyclerView
import app.renderer.AdapterComparator

/**
 * Order of the grid's section and title adapters in the composite list; see [AdapterComparator].
 */
class ItemComparator : AdapterComparator<RecyclerView.Adapter<*>>()
