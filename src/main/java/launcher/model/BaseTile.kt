package launcher.model

/**
 * The columns that applications, shortcuts and folders share (sticky … launch-count); the rest
 * (uuid, section-uuid, resource-version, position, visibility, state, background-*) is in [Tile].
 */
abstract class BaseTile : Tile() {
    /** Column `sticky`. */
    @JvmField
    var sticky = false

    /** Column `title`: the title the user set; null = the default title. */
    @JvmField
    var title: String? = null

    /** Column `show-title`. */
    @JvmField
    var showTitle = true

    /** Column `icon`: path of a custom icon; null = the default icon. */
    @JvmField
    var icon: String? = null

    /** Column `icon-scale`, in percent. */
    @JvmField
    var iconScale = 100

    /** Column `show-icon`. */
    @JvmField
    var showIcon = true

    /** Column `show-shadow`. */
    @JvmField
    var showShadow = true

    /** Column `display-mode`: 1 horizontal, 2 vertical, 3 leanback banner. */
    @JvmField
    var displayMode = 1

    /** Column `border-radius`. */
    @JvmField
    var borderRadius = 0

    /** Column `launch-count`. */
    @JvmField
    var launchCount = 0

    /** The default title of this kind of tile (the app label, the shortcut title …). */
    open val defaultTitle: String?
        get() = null

    /** The title shown: the one set by the user, else the default one. */
    open val label: String?
        get() = title?.takeIf { it.isNotBlank() } ?: defaultTitle

    var iconVisible: Boolean
        get() = showIcon
        set(value) {
            showIcon = value
        }

    var iconPath: String?
        get() = icon
        set(value) {
            icon = value
        }

    var shadowEnabled: Boolean
        get() = showShadow
        set(value) {
            showShadow = value
        }

    var cornerRadius: Int
        get() = borderRadius
        set(value) {
            borderRadius = value
        }

    var showLabel: Boolean
        get() = showTitle
        set(value) {
            showTitle = value
        }

    var status: Int
        get() = state
        set(value) {
            state = value
        }
}
