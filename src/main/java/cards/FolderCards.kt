package cards

import ca.pelrafen.atvlauncher.widget.cardview.BaseCardView
import com.launcher.thangmath.R
import launcher.model.Folder
import launcher.state.LabelLayout

/** Where the folder card puts its label, from the folder's display mode. */
val Folder.labelPosition: LabelLayout
    get() = LabelLayout.of(displayMode)

/** The folder card's layout: its display mode (1 horizontal, 2 vertical, 3 banner). */
val Folder.cardLayout: Int
    get() = displayMode

/**
 * The layout (display mode) a card was last bound with, kept on the card itself; 1 (horizontal)
 * until one is set.
 */
var BaseCardView.cardLayout: Int
    get() = getTag(R.id.card_layout) as? Int ?: 1
    set(value) {
        setTag(R.id.card_layout, value)
    }
