package launcher.model

/** An application tile (table `applications`). */
open class AppTile : BaseTile() {
    /** Column `package-name`. */
    @JvmField
    var packageName: String = ""

    /** Column `class-name`: the launcher activity. */
    @JvmField
    var className: String = ""

    /** Column `version-name`. */
    @JvmField
    var versionName: String? = null

    /** Column `version-code`. */
    @JvmField
    var versionCode: Long? = null

    /** Column `activity-title`: the activity's label. */
    @JvmField
    var activityTitle: String? = null

    /** Column `activity-icon`: path of the cached activity icon. */
    @JvmField
    var activityIcon: String? = null

    /** Column `activity-banner`: path of the cached leanback banner, null if there is none. */
    @JvmField
    var activityBanner: String? = null

    override val defaultTitle: String?
        get() = activityTitle

    fun getPackageName(): String = packageName

    fun getClassName(): String = className

    val activityName: String
        get() = className

    var appLabel: String?
        get() = activityTitle
        set(value) {
            activityTitle = value
        }

    var iconUrl: String?
        get() = activityIcon
        set(value) {
            activityIcon = value
        }

    var bannerUrl: String?
        get() = activityBanner
        set(value) {
            activityBanner = value
        }

    var tileType: Int
        get() = displayMode
        set(value) {
            displayMode = value
        }

    var updatedDate: String
        get() = resourceVersion
        set(value) {
            resourceVersion = value
        }

    /** The app renderer draws it. */
    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 1
    }
}
