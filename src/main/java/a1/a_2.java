package a1;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import model.BackgroundType;

/**
 * Static helpers that the shrunk build merged into one class under this name. Other areas add the
 * members they call (this class is not final). Room helpers hand on to room-runtime.
 */
public class a_2 {

    /** DBUtil.query: runs a query on the database; maybeCopy copies the rows into memory. */
    public static Cursor l0(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }

    /** CursorUtil.getColumnIndexOrThrow. */
    public static int O(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** CursorUtil.getColumnIndex: -1 if the cursor has no such column. */
    public static int N(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    /** StringUtil.appendPlaceholders: appends count comma-separated "?". */
    public static void j(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }

    /** Room type converter String -> background type (model.BackgroundType). */
    public static int K(String value) {
        return BackgroundType.fromString(value);
    }

    /** ViewBindings.findChildViewById (dialog bindings; added by the dialogs area). */
    public static <T extends android.view.View> T J(android.view.View rootView, int id) {
        return app.views.ViewLookup.findChildViewById(rootView, id);
    }

    /**
     * Hides the system bars over a dialog fragment's window, as BaseDialog does for plain dialogs
     * (added by the dialogs area). Does nothing before the dialog has a window.
     */
    public static void W(androidx.fragment.app.DialogFragment fragment) {
        android.app.Dialog dialog = fragment.getDialog();
        android.view.Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) {
            return;
        }
        androidx.core.view.WindowInsetsControllerCompat controller =
                new androidx.core.view.WindowInsetsControllerCompat(window, window.getDecorView());
        controller.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /** Disposes the subscription if there is one (added by the status bar area). */
    public static void v0(io.reactivex.disposables.Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
