package app.grid

import launcher.model.Section
import launcher.model.Tile
import relation.TileSectionRecord

/*
 * What the grid reads from a section row: its title style, its row count and its tiles.
 */

/** How the section's title row is shown: 1 = shown, 0 = hidden (column `show-title`). */
val Section.titleStyle: Int
    get() = if (showTitle) 1 else 0

/** Column `rows`: rows of a vertical section, or of the nested row of a horizontal one. */
val Section.rowCount: Int
    get() = rows

/**
 * The section's tiles (applications, shortcuts, folders, widgets) the home shows, in position
 * order: tiles hidden on the hidden applications page (visibility INVISIBLE) are left out.
 */
val TileSectionRecord.items: List<Tile>
    get() = tiles.filter { it.visibility == Tile.Visibility.VISIBLE }
