package launcher.model

import model.BackgroundType

/**
 * A folder tile (table `folders`). Its tiles live in a section of their own (type 3), whose uuid is
 * [containerSectionUuid].
 */
open class Folder : BaseTile() {
    /** Column `container-section-uuid`: the folder's own section. */
    @JvmField
    var containerSectionUuid: String? = null

    /** Column `password`. */
    @JvmField
    var password: String? = null

    /** Column `folder-background-type`: background of the open folder (see [BackgroundType]). */
    @JvmField
    var folderBackgroundType = BackgroundType.SOLID_COLOR

    /** Column `folder-background-color`. */
    @JvmField
    var folderBackgroundColor: Int? = null

    /** Column `folder-background-image`. */
    @JvmField
    var folderBackgroundImage: String? = null

    /** The folder's own section (the container section). */
    var uuid: String?
        get() = containerSectionUuid
        set(value) {
            containerSectionUuid = value
        }

    /** The folder tile's own id. */
    var tileId: String
        get() = id
        set(value) {
            id = value
        }

    /** The folder renderer draws it. */
    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 101
    }
}
