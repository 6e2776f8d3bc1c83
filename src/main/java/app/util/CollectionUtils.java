package app.util;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.launcher.thangmath.R;

import exceptions.DecodingException;
import io.reactivex.disposables.Disposable;
import kotlin.comparisons.ComparisonsKt;
import model.BackgroundType;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that the shrunk build had merged under one name: cursor and query helpers (handed on
 * to Room), background-type names, disposal of Rx subscriptions, view lookups and immersive mode.
 */
public final class CollectionUtils {

    /** CheckBoxLabelView's attributes: 0 box height, 1 box width, 2 label text. */
    public static final int[] ATTRS = R.styleable.CheckBoxLabelView;

    private CollectionUtils() {
    }

    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }

    public static Cursor queryCursor(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }

    public static String backgroundTypeToString(int type) {
        return BackgroundType.toString(type);
    }

    public static int backgroundTypeFromString(String value) {
        return BackgroundType.fromString(value);
    }

    public static int toBackgroundType(String value) {
        return BackgroundType.fromString(value);
    }

    public static int parseBackgroundType(String value) {
        return BackgroundType.fromString(value);
    }

    /** Disposes each subscription that is set. */
    public static void dispose(Disposable... subscriptions) {
        for (Disposable subscription : subscriptions) {
            if (subscription != null) subscription.dispose();
        }
    }

    public static void disposeQuietly(Disposable subscription) {
        dispose(subscription);
    }

    public static void unsubscribe(Disposable subscription) {
        dispose(subscription);
    }

    public static void clear(Disposable[] subscriptions) {
        dispose(subscriptions);
    }

    public static void unsubscribeAll(Disposable subscription) {
        dispose(subscription);
    }

    /** Disposes every subscription of the list and empties it. */
    public static void disposeAll(List<? extends Disposable> subscriptions) {
        for (Disposable subscription : subscriptions) {
            if (subscription != null) subscription.dispose();
        }
        subscriptions.clear();
    }

    public static void unsubscribeAll(List<? extends Disposable> subscriptions) {
        disposeAll(subscriptions);
    }

    /** Compares two values of which either may be null; null comes first. */
    public static <T extends Comparable<?>> int compareNullable(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }

    /** The first view with the id below one of the root's direct children (a view binding lookup). */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }

    /** Every view below the given one, depth first. */
    public static List<View> getDescendantViews(View view) {
        ArrayList<View> views = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                views.add(child);
                views.addAll(getDescendantViews(child));
            }
        }
        return views;
    }

    /** Hides the status and navigation bars until the user swipes them in. */
    @SuppressWarnings("deprecation")
    public static void setImmersive(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void hideSystemUi(Activity activity) {
        setImmersive(activity);
    }

    public static void init(Activity activity) {
        setImmersive(activity);
    }

    /**
     * The licence screen's names of the licensing service are kept encoded; this build has no decoder
     * for them, so decoding always fails.
     */
    public static byte[] decode(String encoded) throws DecodingException {
        throw new DecodingException("no decoder for " + encoded.length() + " encoded characters");
    }
}
