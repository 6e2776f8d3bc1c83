package app.settings.statusbar;

import app.json.TypeToken;

/**
 * Type token used to parse the stored network icon setting.
 */
public final class NetworkIconKey extends TypeToken<Object> {
}
