/*
 * Rewrites every column of the widgets row whose uuid equals a given WidgetEntity's id. bind()
 * fills the 13 SET placeholders in the order sql() lists them, then binds the id again as
 * placeholder 14 for the WHERE clause, so the uuid keeps its value. With OR ABORT, a constraint
 * violation aborts the statement and undoes its changes.
 */
package app.database.launcher;

import app.db.query.SqlStatement;
import app.util.CollectionUtils;
import launcher.model.WidgetEntity;
import app.database.converter.TileStateConverter;
import app.database.converter.VisibilityConverter;
import app.db.room.BindingAdapter;
import androidx.room.RoomDatabase;

public final class UpdateWidget extends BindingAdapter {
    @Override
    public final String sql() {
        return "UPDATE OR ABORT `widgets` SET `app-widget-id` = ?,`tap-x` = ?,`tap-y` = ?,`scale` = ?,`uuid` = ?,`section-uuid` = ?,`resource-version` = ?,`position` = ?,`visibility` = ?,`state` = ?,`background-type` = ?,`background-color` = ?,`background-image` = ? WHERE `uuid` = ?";
    }

    @Override
    public final void bind(SqlStatement statement, Object item) {
        // The cast throws ClassCastException for anything other than a WidgetEntity.
        WidgetEntity value = (WidgetEntity) item;
        // app-widget-id, tap-x, tap-y and scale are cast to long and bound with no null check.
        statement.bindLong(1, (long) value.appWidgetId);
        statement.bindLong(2, (long) value.tapX);
        statement.bindLong(3, (long) value.tapY);
        statement.bindLong(4, (long) value.scale);
        // bindString takes the value first and the index second. id fills uuid and name fills
        // section-uuid.
        if(value.id==null) statement.bindNull(5); else statement.bindString(value.id, 5);
        if(value.name==null) statement.bindNull(6); else statement.bindString(value.name, 6);
        if(value.resourceVersion==null) statement.bindNull(7); else statement.bindString(value.resourceVersion, 7);
        statement.bindLong(8, value.position);
        // Converter results that are null become NULL.
        String visibilityStr = VisibilityConverter.visibilityToString(value.visibility);
        if(visibilityStr==null) statement.bindNull(9); else statement.bindString(visibilityStr, 9);
        String stateStr = TileStateConverter.stateToString(value.state);
        if(stateStr==null) statement.bindNull(10); else statement.bindString(stateStr, 10);
        String backgroundTypeStr = CollectionUtils.backgroundTypeToString(value.backgroundType);
        if(backgroundTypeStr==null) statement.bindNull(11); else statement.bindString(backgroundTypeStr, 11);
        statement.bindLong(12, (long) value.backgroundColor);
        if(value.backgroundImage==null) statement.bindNull(13); else statement.bindString(value.backgroundImage, 13);
        // A null id binds NULL, which matches no row in the WHERE clause.
        if(value.id==null) statement.bindNull(14); else statement.bindString(value.id, 14);
    }

    public UpdateWidget(RoomDatabase db) {
        super(db, 0);
    }
}
