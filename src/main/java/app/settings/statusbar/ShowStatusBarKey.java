package app.settings.statusbar;

import app.json.TypeToken;

/**
 * Type token used to parse the stored show-status-bar setting.
 */
public final class ShowStatusBarKey extends TypeToken<Object> {
}
