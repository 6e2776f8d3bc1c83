/*
 * Rewrites every column of the applications row whose uuid equals a given AppTile's id. The SET
 * list has the same 26 columns in the same order as the insert statement. bind() fills them from
 * the tile, then binds the id again as placeholder 27 for the WHERE clause. Because the same id
 * supplies both the new uuid and the match, the row keeps its uuid. With OR ABORT, a constraint
 * violation aborts this statement and undoes its changes.
 */
package app.database.launcher;

import app.db.query.SqlStatement;
import app.util.CollectionUtils;
import launcher.model.AppTile;
import app.database.converter.TileStateConverter;
import app.database.converter.VisibilityConverter;
import app.db.room.BindingAdapter;
import androidx.room.RoomDatabase;

public final class UpdateApplication extends BindingAdapter {
    @Override
    public final String sql() {
        return "UPDATE OR ABORT `applications` SET `package-name` = ?,`class-name` = ?,`version-name` = ?,`version-code` = ?,`activity-title` = ?,`activity-icon` = ?,`activity-banner` = ?,`sticky` = ?,`title` = ?,`show-title` = ?,`icon` = ?,`icon-scale` = ?,`show-icon` = ?,`show-shadow` = ?,`display-mode` = ?,`border-radius` = ?,`launch-count` = ?,`uuid` = ?,`section-uuid` = ?,`resource-version` = ?,`position` = ?,`visibility` = ?,`state` = ?,`background-type` = ?,`background-color` = ?,`background-image` = ? WHERE `uuid` = ?";
    }

    @Override
    public final void bind(SqlStatement statement, Object item) {
        // The cast throws ClassCastException for anything other than an AppTile.
        AppTile value = (AppTile) item;
        // bindString takes the value first and the index second, the reverse of bindLong. Null
        // fields bind NULL instead.
        if(value.packageName==null) statement.bindNull(1); else statement.bindString(value.packageName, 1);
        if(value.className==null) statement.bindNull(2); else statement.bindString(value.className, 2);
        if(value.versionName==null) statement.bindNull(3); else statement.bindString(value.versionName, 3);
        // A null boxed versionCode binds NULL; otherwise it is widened to a long.
        if(value.versionCode==null) statement.bindNull(4); else statement.bindLong(4, value.versionCode.longValue());
        if(value.activityTitle==null) statement.bindNull(5); else statement.bindString(value.activityTitle, 5);
        if(value.activityIcon==null) statement.bindNull(6); else statement.bindString(value.activityIcon, 6);
        if(value.activityBanner==null) statement.bindNull(7); else statement.bindString(value.activityBanner, 7);
        // sticky, show-title, show-icon and show-shadow are stored as 1 for true and 0 for false.
        long tmpSticky = (long) ((value.sticky) ? 1 : 0);
        statement.bindLong(8, tmpSticky);
        if(value.title==null) statement.bindNull(9); else statement.bindString(value.title, 9);
        long tmpShowTitle = (long) ((value.showTitle) ? 1 : 0);
        statement.bindLong(10, tmpShowTitle);
        if(value.icon==null) statement.bindNull(11); else statement.bindString(value.icon, 11);
        statement.bindLong(12, (long) value.iconScale);
        long tmpShowIcon = (long) ((value.showIcon) ? 1 : 0);
        statement.bindLong(13, tmpShowIcon);
        long tmpShowShadow = (long) ((value.showShadow) ? 1 : 0);
        statement.bindLong(14, tmpShowShadow);
        String stateModeToStr = TileStateConverter.displayModeToString(value.displayMode);
        if(stateModeToStr==null) statement.bindNull(15); else statement.bindString(stateModeToStr, 15);
        statement.bindLong(16, (long) value.borderRadius);
        // The stored count is overwritten with the tile's. For example, if the tile holds 3 while
        // an increment has raised the row to 4, the row goes back to 3.
        statement.bindLong(17, value.launchCount);
        // id is written to uuid and name to section-uuid, matching the insert statement's mapping.
        if(value.id==null) statement.bindNull(18); else statement.bindString(value.id, 18);
        if(value.name==null) statement.bindNull(19); else statement.bindString(value.name, 19);
        if(value.resourceVersion==null) statement.bindNull(20); else statement.bindString(value.resourceVersion, 20);
        statement.bindLong(21, value.position);
        // Converter results that come back null are stored as NULL.
        String visibilityStr = VisibilityConverter.visibilityToString(value.visibility);
        if(visibilityStr==null) statement.bindNull(22); else statement.bindString(visibilityStr, 22);
        String stateStr = TileStateConverter.stateToString(value.state);
        if(stateStr==null) statement.bindNull(23); else statement.bindString(stateStr, 23);
        String backgroundTypeStr = CollectionUtils.backgroundTypeToString(value.backgroundType);
        if(backgroundTypeStr==null) statement.bindNull(24); else statement.bindString(backgroundTypeStr, 24);
        statement.bindLong(25, (long) value.backgroundColor);
        if(value.backgroundImage==null) statement.bindNull(26); else statement.bindString(value.backgroundImage, 26);
        // A null id binds NULL here, and uuid = NULL is never true in SQL, so no row is updated.
        if(value.id==null) statement.bindNull(27); else statement.bindString(value.id, 27);
    }

    public UpdateApplication(RoomDatabase db) {
        super(db, 0);
    }
}
