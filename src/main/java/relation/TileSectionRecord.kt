package relation

import launcher.model.AppTile
import launcher.model.Folder
import launcher.model.Section
import launcher.model.ShortcutEntity
import launcher.model.Tile
import launcher.model.WidgetEntity

/** A section with its tiles, read in one go (sections + their applications/shortcuts/folders/widgets). */
open class TileSectionRecord : Section() {
    @JvmField
    var applications = ArrayList<AppTile>()

    @JvmField
    var shortcuts = ArrayList<ShortcutEntity>()

    @JvmField
    var folders = ArrayList<Folder>()

    @JvmField
    var widgets = ArrayList<WidgetEntity>()

    /** Every tile of the section, in position order. */
    val tiles: ArrayList<Tile>
        get() {
            val all = ArrayList<Tile>(applications.size + shortcuts.size + folders.size + widgets.size)
            all.addAll(applications)
            all.addAll(shortcuts)
            all.addAll(folders)
            all.addAll(widgets)
            all.sortBy { it.position }
            return all
        }

    /** The section alone, without its tiles. */
    val section: Section
        get() = this
}
