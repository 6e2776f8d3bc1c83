package app.settings.statusbar;

import app.json.TypeToken;

/**
 * Type token used to parse the stored show-date setting.
 */
public final class ShowDateKey extends TypeToken<Object> {
}
