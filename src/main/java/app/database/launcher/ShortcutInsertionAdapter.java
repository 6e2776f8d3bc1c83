/*
 * Writes a ShortcutEntity into the shortcuts table with INSERT OR REPLACE, so an existing row that
 * clashes on a unique constraint is replaced. createQuery lists 24 columns, and bind fills the
 * matching placeholders from the entity's fields in that order. Booleans become 1 or 0, enum-like
 * fields pass through converter helpers to strings, and null references are bound as NULL.
 */
package app.database.launcher;

import app.database.converter.TileStateConverter;
import app.database.converter.VisibilityConverter;
import app.db.query.SqlStatement;
import app.db.room.EntityAdapter;
import androidx.room.RoomDatabase;
import app.util.CollectionUtils;
import launcher.model.ShortcutEntity;

public final class ShortcutInsertionAdapter extends EntityAdapter {
    public ShortcutInsertionAdapter(final RoomDatabase database) {
        super(database, 1);
    }

    @Override
    public final String createQuery() {
        // A column's position here is its placeholder index in bind, counting from 1; inserting or
        // reordering a column means renumbering every later bind call, or values land in the wrong
        // columns.
        return "INSERT OR REPLACE INTO `shortcuts` (`show-shortcut-arrow-icon`,`uri`,`package-name`,`shortcut-title`,`shortcut-icon`,`sticky`,`title`,`show-title`,`icon`,`icon-scale`,`show-icon`,`show-shadow`,`display-mode`,`border-radius`,`launch-count`,`uuid`,`section-uuid`,`resource-version`,`position`,`visibility`,`state`,`background-type`,`background-color`,`background-image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SqlStatement statement, final Object o) {
        final ShortcutEntity shortcutEntity = (ShortcutEntity)o;
        // The arrow-icon flag, like every boolean in this method, is stored as 1 for true and 0
        // for false.
        statement.bindLong(1, (long)(shortcutEntity.showShortcutArrowIcon ? 1 : 0));
        if (shortcutEntity.uri == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(shortcutEntity.uri, 2);
        }
        if (shortcutEntity.packageName == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(shortcutEntity.packageName, 3);
        }
        if (shortcutEntity.shortcutTitle == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(shortcutEntity.shortcutTitle, 4);
        }
        if (shortcutEntity.shortcutIcon == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(shortcutEntity.shortcutIcon, 5);
        }
        statement.bindLong(6, (long)(shortcutEntity.sticky ? 1 : 0));
        if (shortcutEntity.title == null) {
            statement.bindNull(7);
        }
        else {
            statement.bindString(shortcutEntity.title, 7);
        }
        statement.bindLong(8, (long)(shortcutEntity.showTitle ? 1 : 0));
        if (shortcutEntity.icon == null) {
            statement.bindNull(9);
        }
        else {
            statement.bindString(shortcutEntity.icon, 9);
        }
        statement.bindLong(10, shortcutEntity.iconScale);
        statement.bindLong(11, (long)(shortcutEntity.showIcon ? 1 : 0));
        statement.bindLong(12, (long)(shortcutEntity.showShadow ? 1 : 0));
        // The display mode, visibility, state and background type each go through a converter;
        // whenever the converter yields null, the column gets NULL.
        final String displayModeToString = TileStateConverter.displayModeToString(shortcutEntity.displayMode);
        if (displayModeToString == null) {
            statement.bindNull(13);
        }
        else {
            statement.bindString(displayModeToString, 13);
        }
        statement.bindLong(14, shortcutEntity.borderRadius);
        statement.bindLong(15, shortcutEntity.launchCount);
        // The entity's id is stored in the uuid column and its name in section-uuid, the same
        // mapping the folder adapter uses.
        if (shortcutEntity.id == null) {
            statement.bindNull(16);
        }
        else {
            statement.bindString(shortcutEntity.id, 16);
        }
        if (shortcutEntity.name == null) {
            statement.bindNull(17);
        }
        else {
            statement.bindString(shortcutEntity.name, 17);
        }
        if (shortcutEntity.resourceVersion == null) {
            statement.bindNull(18);
        }
        else {
            statement.bindString(shortcutEntity.resourceVersion, 18);
        }
        statement.bindLong(19, shortcutEntity.position);
        final String visibilityToString = VisibilityConverter.visibilityToString(shortcutEntity.visibility);
        if (visibilityToString == null) {
            statement.bindNull(20);
        }
        else {
            statement.bindString(visibilityToString, 20);
        }
        final String stateToString = TileStateConverter.stateToString(shortcutEntity.state);
        if (stateToString == null) {
            statement.bindNull(21);
        }
        else {
            statement.bindString(stateToString, 21);
        }
        final String backgroundTypeToString = CollectionUtils.backgroundTypeToString(shortcutEntity.backgroundType);
        if (backgroundTypeToString == null) {
            statement.bindNull(22);
        }
        else {
            statement.bindString(backgroundTypeToString, 22);
        }
        // backgroundColor is bound directly as a number, with no null check.
        statement.bindLong(23, shortcutEntity.backgroundColor);
        if (shortcutEntity.backgroundImage == null) {
            statement.bindNull(24);
        }
        else {
            statement.bindString(shortcutEntity.backgroundImage, 24);
        }
    }
}
