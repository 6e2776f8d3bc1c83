/*
 * Rewrites every column of the shortcuts row whose uuid equals a given ShortcutEntity's id. bind()
 * fills the 24 SET placeholders in the order sql() names them: first the five shortcut-specific
 * columns, then the tile columns shared with applications and folders. It then binds the id again
 * as placeholder 25 for the WHERE clause, so the uuid is left as it was. With OR ABORT, a
 * constraint violation aborts the statement and undoes its changes. A column moved in sql() must
 * be moved in bind() as well.
 */
package app.database.launcher;

import app.db.query.SqlStatement;
import app.util.CollectionUtils;
import launcher.model.ShortcutEntity;
import app.database.converter.TileStateConverter;
import app.database.converter.VisibilityConverter;
import app.db.room.BindingAdapter;
import androidx.room.RoomDatabase;

public final class UpdateShortcut extends BindingAdapter {
    @Override
    public final String sql() {
        return "UPDATE OR ABORT `shortcuts` SET `show-shortcut-arrow-icon` = ?,`uri` = ?,`package-name` = ?,`shortcut-title` = ?,`shortcut-icon` = ?,`sticky` = ?,`title` = ?,`show-title` = ?,`icon` = ?,`icon-scale` = ?,`show-icon` = ?,`show-shadow` = ?,`display-mode` = ?,`border-radius` = ?,`launch-count` = ?,`uuid` = ?,`section-uuid` = ?,`resource-version` = ?,`position` = ?,`visibility` = ?,`state` = ?,`background-type` = ?,`background-color` = ?,`background-image` = ? WHERE `uuid` = ?";
    }

    @Override
    public final void bind(SqlStatement statement, Object item) {
        // The cast throws ClassCastException for anything that is not a ShortcutEntity.
        ShortcutEntity value = (ShortcutEntity) item;
        // The arrow-icon flag binds 1 for true and 0 for false, as do sticky, show-title,
        // show-icon and show-shadow below.
        long tmpShowShortcutArrowIcon = (long) ((value.showShortcutArrowIcon) ? 1 : 0);
        statement.bindLong(1, tmpShowShortcutArrowIcon);
        // bindString takes the value first and the index second, unlike bindLong. Null strings
        // bind NULL.
        if(value.uri==null) statement.bindNull(2); else statement.bindString(value.uri, 2);
        if(value.packageName==null) statement.bindNull(3); else statement.bindString(value.packageName, 3);
        if(value.shortcutTitle==null) statement.bindNull(4); else statement.bindString(value.shortcutTitle, 4);
        if(value.shortcutIcon==null) statement.bindNull(5); else statement.bindString(value.shortcutIcon, 5);
        long tmpSticky = (long) ((value.sticky) ? 1 : 0);
        statement.bindLong(6, tmpSticky);
        if(value.title==null) statement.bindNull(7); else statement.bindString(value.title, 7);
        long tmpShowTitle = (long) ((value.showTitle) ? 1 : 0);
        statement.bindLong(8, tmpShowTitle);
        if(value.icon==null) statement.bindNull(9); else statement.bindString(value.icon, 9);
        statement.bindLong(10, (long) value.iconScale);
        long tmpShowIcon = (long) ((value.showIcon) ? 1 : 0);
        statement.bindLong(11, tmpShowIcon);
        long tmpShowShadow = (long) ((value.showShadow) ? 1 : 0);
        statement.bindLong(12, tmpShowShadow);
        String stateModeToStr = TileStateConverter.displayModeToString(value.displayMode);
        if(stateModeToStr==null) statement.bindNull(13); else statement.bindString(stateModeToStr, 13);
        statement.bindLong(14, (long) value.borderRadius);
        // launch-count is replaced by the entity's value, so an increment made after the entity
        // was read is lost.
        statement.bindLong(15, value.launchCount);
        // id fills uuid and name fills section-uuid.
        if(value.id==null) statement.bindNull(16); else statement.bindString(value.id, 16);
        if(value.name==null) statement.bindNull(17); else statement.bindString(value.name, 17);
        if(value.resourceVersion==null) statement.bindNull(18); else statement.bindString(value.resourceVersion, 18);
        statement.bindLong(19, value.position);
        // Converter results that come back null are stored as NULL.
        String visibilityStr = VisibilityConverter.visibilityToString(value.visibility);
        if(visibilityStr==null) statement.bindNull(20); else statement.bindString(visibilityStr, 20);
        String stateStr = TileStateConverter.stateToString(value.state);
        if(stateStr==null) statement.bindNull(21); else statement.bindString(stateStr, 21);
        String backgroundTypeStr = CollectionUtils.backgroundTypeToString(value.backgroundType);
        if(backgroundTypeStr==null) statement.bindNull(22); else statement.bindString(backgroundTypeStr, 22);
        statement.bindLong(23, (long) value.backgroundColor);
        if(value.backgroundImage==null) statement.bindNull(24); else statement.bindString(value.backgroundImage, 24);
        // A null id binds NULL, and uuid = NULL never matches, so no row is updated.
        if(value.id==null) statement.bindNull(25); else statement.bindString(value.id, 25);
    }

    public UpdateShortcut(RoomDatabase db) {
        super(db, 0);
    }
}
