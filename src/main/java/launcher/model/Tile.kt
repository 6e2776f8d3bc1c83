/*
 * Abstract, serializable base model for launcher tiles; identity rests only on the random UUID
 * string in id, which both equals and hashCode use. Construction picks a random background color
 * from a fixed palette. The name field is reused to hold the owning section's uuid, read through
 * sectionUuid and sectionId. Layout and background fields default to -1 or 1 until a loader or
 * editor sets them.
 */
package launcher.model

import android.graphics.Color
import app.renderer.ItemNode
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import java.util.UUID
import kotlin.random.Random

abstract class Tile : ItemNode, Serializable, Cloneable {
    @JvmField
    var name: String? = null

    @JvmField
    var id: String = UUID.randomUUID().toString()

    @JvmField
    @SerializedName("resource-version")
    var resourceVersion = Date(System.currentTimeMillis()).toString()

    @JvmField
    var backgroundUrl: String? = null

    /**
     * -1 until set; ShortcutAdapter passes it to the card only when the card sizes by height.
     */
    @JvmField
    var height = -1

    @JvmField
    var width = -1

    @JvmField
    var visibility = Visibility.VISIBLE

    @JvmField
    var datumMode = 1

    /**
     * ShortcutAdapter paints backgroundColor when this is 1 and an image when it is 2; other
     * values change neither.
     */
    @JvmField
    var backgroundType = 1

    @JvmField
    var backgroundColor: Int

    init {
        val colors = arrayOf(
            "#00b592",
            "#6488b3",
            "#2e557b",
            "#ffde3f3c",
            "#ff3e59e6",
            "#226899",
            "#ffac39d5",
            "#ff7739d5",
            "#ffecb800",
            "#fff05e09",
            "#ff00b050",
            "#ffdb3367",
            "#ff2593df",
            "#8a8a8a",
            "#ffc8241e",
            "#bdbdbd",
            "#4d4d4d",
            "#1f9c64",
            "#2ffab3"
        )
        // nextInt(19) yields 0 to 18, matching the 19 entries; a new palette entry is never picked
        // unless this bound grows too.
        backgroundColor = Color.parseColor(colors[Random.nextInt(19)])
    }


    public final override fun clone(): Tile {
        // Object.clone copies fields one by one, so the clone keeps the same id and equals the
        // original.
        return super.clone() as Tile
    }

    /** Column `position`: the tile's place in its section. -1 = not placed yet (sorted last). */
    @JvmField
    var position = -1

    /** Column `state`: 1 = in use, 2 = lost (app no longer launchable, kept for its place). */
    @JvmField
    var state = 1

    /** Column `background-image`. */
    @JvmField
    var backgroundImage: String? = null

    /** The tile's place in its section (column `position`). */
    var order: Int
        get() = position
        set(value) {
            position = value
        }

    /** The owning section's uuid (column `section-uuid`), kept in [name]. */
    var sectionUuid: String?
        get() = name
        set(value) {
            name = value
        }

    val sectionId: String?
        get() = name

    fun setState(state: Int) {
        this.state = state
    }

    override fun hashCode(): Int = id.hashCode()

    fun setResourceVersion(version: String) {
        resourceVersion = version
    }

    fun setDatumMode(mode: Int) {
        datumMode = mode
    }

    enum class Visibility {
        VISIBLE,
        INVISIBLE
    }

    fun setId(id: String) {
        this.id = id
    }

    override fun equals(other: Any?): Boolean {
        // Null or non-Tile values give false; two tiles of different subclasses with the same id
        // are equal.
        val tile = other as? Tile ?: return false
        return tile.id == id
    }
}
