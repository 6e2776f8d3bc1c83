package model

/**
 * Background types of tiles and folders (columns `background-type`, `folder-background-type`),
 * stored by name.
 */
object BackgroundType {
    /** The default look (the folder dialog draws the tile's colour). */
    const val DEFAULT = 0
    const val SOLID_COLOR = 1
    const val IMAGE_URI = 2

    @JvmStatic
    fun toString(type: Int): String = when (type) {
        DEFAULT -> "DEFAULT"
        IMAGE_URI -> "IMAGE_URI"
        else -> "SOLID_COLOR"
    }

    @JvmStatic
    fun fromString(value: String?): Int = when (value) {
        "DEFAULT" -> DEFAULT
        "IMAGE_URI" -> IMAGE_URI
        else -> SOLID_COLOR
    }
}
