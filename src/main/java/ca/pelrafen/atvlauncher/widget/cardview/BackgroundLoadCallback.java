package ca.pelrafen.atvlauncher.widget.cardview;

import app.launcher2.Logger2;

/**
 * Told by {@link BackgroundTarget} how the widget card's overlay background load ended; the overlay
 * then takes the card's current overlay level.
 */
public final class BackgroundLoadCallback {
    public final WidgetCardView card;

    public BackgroundLoadCallback(WidgetCardView card) {
        this.card = card;
    }

    public void onLoaded() {
        card.setOverlayLevel(card.level);
    }

    public void onFailed() {
        Logger2.logDebug("Failed load widget card background");
    }
}
