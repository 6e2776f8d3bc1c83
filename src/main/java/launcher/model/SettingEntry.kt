package launcher.model

/** A stored setting (table `settings`): a key and its Gson-encoded value. */
open class SettingEntry(
    /** Column `key`. */
    @JvmField var key: String,
    /** Column `value`: the value as JSON. */
    @JvmField var value: String
) {
    constructor() : this("", "")
}
