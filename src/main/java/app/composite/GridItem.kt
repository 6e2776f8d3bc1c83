package app.composite

import app.renderer.ItemNode

/** An item of the grid's own rows (section titles and the empty-section placeholder). */
interface GridItem : ItemNode
