package app.settings.statusbar;

import app.json.TypeToken;

/**
 * Type token used to parse the stored USB icon setting.
 */
public final class UsbIconKey extends TypeToken<Object> {
}
