package app.widget.state

import app.events.SectionHeightChangedEvent
import ca.pelrafen.atvlauncher.widget.cardview.WidgetCardView
import io.reactivex.functions.Consumer

/**
 * While the widget section's height is adjusted, gives the widget card the section's new height as
 * the slider moves (a height of 0 keeps the card's own).
 */
class WidgetSectionConsumer(private val view: WidgetCardView) : Consumer<SectionHeightChangedEvent> {
    override fun accept(event: SectionHeightChangedEvent) {
        val height = event.section.itemHeight
        if (height > 0) {
            view.setHeight(height)
        }
    }
}
