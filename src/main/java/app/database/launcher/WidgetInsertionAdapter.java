/*
 * Writes a WidgetEntity into the widgets table with INSERT OR REPLACE, so a row that clashes on a
 * unique constraint is replaced. createQuery names 13 columns, and bind fills each placeholder in
 * that order: four widget-specific numbers first, then the fields shared with the other tile
 * tables. Null references become NULL, and enum-like fields pass through converter helpers.
 */
package app.database.launcher;

import app.database.converter.TileStateConverter;
import app.database.converter.VisibilityConverter;
import app.db.query.SqlStatement;
import app.db.room.EntityAdapter;
import androidx.room.RoomDatabase;
import app.util.CollectionUtils;
import launcher.model.WidgetEntity;

public final class WidgetInsertionAdapter extends EntityAdapter {
    public WidgetInsertionAdapter(final RoomDatabase database) {
        super(database, 1);
    }

    @Override
    public final String createQuery() {
        // Placeholder indexes in bind follow this column order; adding or moving a column means
        // renumbering the later bind calls.
        return "INSERT OR REPLACE INTO `widgets` (`app-widget-id`,`tap-x`,`tap-y`,`scale`,`uuid`,`section-uuid`,`resource-version`,`position`,`visibility`,`state`,`background-type`,`background-color`,`background-image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SqlStatement statement, final Object o) {
        final WidgetEntity widgetEntity = (WidgetEntity)o;
        // The app-widget id, tap coordinates and scale are each cast to long and bound as plain
        // numbers, with no null check.
        statement.bindLong(1, (long)widgetEntity.appWidgetId);
        statement.bindLong(2, (long)widgetEntity.tapX);
        statement.bindLong(3, (long)widgetEntity.tapY);
        statement.bindLong(4, (long)widgetEntity.scale);
        // The widget's id goes into the uuid column and its name into section-uuid; a null in
        // either is stored as NULL.
        if (widgetEntity.id == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(widgetEntity.id, 5);
        }
        if (widgetEntity.name == null) {
            statement.bindNull(6);
        }
        else {
            statement.bindString(widgetEntity.name, 6);
        }
        if (widgetEntity.resourceVersion == null) {
            statement.bindNull(7);
        }
        else {
            statement.bindString(widgetEntity.resourceVersion, 7);
        }
        statement.bindLong(8, widgetEntity.position);
        final String visibilityToString = VisibilityConverter.visibilityToString(widgetEntity.visibility);
        if (visibilityToString == null) {
            statement.bindNull(9);
        }
        else {
            statement.bindString(visibilityToString, 9);
        }
        final String stateToString = TileStateConverter.stateToString(widgetEntity.state);
        if (stateToString == null) {
            statement.bindNull(10);
        }
        else {
            statement.bindString(stateToString, 10);
        }
        // A null result from the background-type converter is stored as NULL, while
        // backgroundColor below is bound directly as a number.
        final String backgroundTypeToString = CollectionUtils.backgroundTypeToString(widgetEntity.backgroundType);
        if (backgroundTypeToString == null) {
            statement.bindNull(11);
        }
        else {
            statement.bindString(backgroundTypeToString, 11);
        }
        statement.bindLong(12, widgetEntity.backgroundColor);
        if (widgetEntity.backgroundImage == null) {
            statement.bindNull(13);
        }
        else {
            statement.bindString(widgetEntity.backgroundImage, 13);
        }
    }
}
