package app.settings.statusbar;

import app.json.TypeToken;

/**
 * Type token used to parse the stored bluetooth icon setting.
 */
public final class BluetoothIconKey extends TypeToken<Object> {
}
