package launcher.model

/** A shortcut tile (table `shortcuts`): an intent URI published by another app. */
open class ShortcutEntity : BaseTile() {
    /** Column `show-shortcut-arrow-icon`. */
    @JvmField
    var showShortcutArrowIcon = true

    /** Column `uri`: the intent, as Intent.toUri. */
    @JvmField
    var uri: String = ""

    /** Column `package-name`: the app that published the shortcut. */
    @JvmField
    var packageName: String = ""

    /** Column `shortcut-title`: the title the shortcut came with. */
    @JvmField
    var shortcutTitle: String? = null

    /** Column `shortcut-icon`: path of the icon the shortcut came with. */
    @JvmField
    var shortcutIcon: String? = null

    override val defaultTitle: String?
        get() = shortcutTitle

    val intentUri: String
        get() = uri

    var showShortcutIcon: Boolean
        get() = showShortcutArrowIcon
        set(value) {
            showShortcutArrowIcon = value
        }

    val defaultLabel: String?
        get() = shortcutTitle

    val defaultIconPath: String?
        get() = shortcutIcon

    /** The shortcut renderer draws it. */
    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 102
    }
}
