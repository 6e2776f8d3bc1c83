package launcher.model

import app.renderer.ItemNode
import java.io.Serializable
import java.util.UUID

/**
 * A row of the home screen (table `sections`). Type 1 = widget section, 2 = application section,
 * 3 = a folder's own section (never listed).
 */
open class Section : ItemNode, Serializable {
    /** Column `uuid`. */
    @JvmField
    var uuid: String = UUID.randomUUID().toString()

    /** Column `type`. */
    @JvmField
    var type = 0

    /** Column `sticky`: the section stays put when sections are reordered. */
    @JvmField
    var sticky = false

    /** Column `primary`: the section new tiles of its type go to. */
    @JvmField
    var primary = false

    /** Column `always-visible`. */
    @JvmField
    var alwaysVisible = false

    /** Column `visible`. */
    @JvmField
    var visible = true

    /** Column `title`. */
    @JvmField
    var title: String? = null

    /** Column `show-title`. */
    @JvmField
    var showTitle = true

    /** Column `position`. */
    @JvmField
    var position = -1

    /** Column `sorting-order`. */
    @JvmField
    var sortingOrder = SectionSortMode.POSITION

    /** Column `orientation`. */
    @JvmField
    var orientation = Orientation.HORIZONTAL

    /** Column `item-height`, in pixels; 0 = the default height. */
    @JvmField
    var itemHeight = 0

    /** Column `rows`. */
    @JvmField
    var rows = 1

    /** Column `cols`. */
    @JvmField
    var columns = 5

    enum class Orientation {
        HORIZONTAL,
        VERTICAL
    }

    enum class SectionSortMode {
        POSITION,
        TITLE_AZ,
        LAUNCH_COUNT
    }

    fun setUuid(uuid: String) {
        this.uuid = uuid
    }

    fun setSortingOrder(sortingOrder: SectionSortMode) {
        this.sortingOrder = sortingOrder
    }

    var sortMode: SectionSortMode
        get() = sortingOrder
        set(value) {
            sortingOrder = value
        }

    var cols: Int
        get() = columns
        set(value) {
            columns = value
        }

    var columnCount: Int
        get() = columns
        set(value) {
            columns = value
        }

    var spanCount: Int
        get() = columns
        set(value) {
            columns = value
        }

    var sectionHeight: Int
        get() = itemHeight
        set(value) {
            itemHeight = value
        }

    var height: Int
        get() = itemHeight
        set(value) {
            itemHeight = value
        }

    var isPinned: Boolean
        get() = sticky
        set(value) {
            sticky = value
        }

    /** A section the user may configure is the primary one of its type. */
    var isCustomizable: Boolean
        get() = primary
        set(value) {
            primary = value
        }

    var isPrimary: Boolean
        get() = primary
        set(value) {
            primary = value
        }

    var isScrollable: Boolean
        get() = alwaysVisible
        set(value) {
            alwaysVisible = value
        }

    var showHeader: Boolean
        get() = showTitle
        set(value) {
            showTitle = value
        }

    var contentType: Int
        get() = type
        set(value) {
            type = value
        }

    val id: String
        get() = uuid

    val name: String?
        get() = title

    /** A section that is always visible (column `always-visible`) can't be hidden. */
    val fixed: Boolean
        get() = alwaysVisible

    /** The primary section of its type (column `primary`): never removed. */
    val defaultSection: Boolean
        get() = primary

    /** A pinned section (column `sticky`) belongs to the launcher: never removed. */
    val system: Boolean
        get() = sticky

    /** The opposite of column `visible`. */
    val hidden: Boolean
        get() = !visible

    /** The opposite of column `show-title`. */
    val titleHidden: Boolean
        get() = !showTitle

    /** The rows slider of the section menu sets column `rows`. */
    fun setWidth(value: Int) {
        rows = value
    }

    /** The columns slider of the section menu sets column `cols`. */
    fun setMargin(value: Int) {
        columns = value
    }

    override fun equals(other: Any?): Boolean = other is Section && other.uuid == uuid

    override fun hashCode(): Int = uuid.hashCode()

    /** The section renderer draws it. */
    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 400
    }
}
