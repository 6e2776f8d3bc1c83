package app.settings.statusbar;

import app.json.TypeToken;

/**
 * Type token used to parse the stored status bar color overlay.
 */
public final class ColorOverlayKey extends TypeToken<Object> {
}
