/*
 * Builds the sidebar menu for one application tile, whose id comes from the "arg_uuid" argument.
 * onViewCreated blocks on the injected tile store to load the tile, its section and a count of
 * non-primary sections of one type. It checks the package's system flag and inflates a header with
 * the icon, label, version and system label. An ItemMenuBuilder gets the shared list and runs on
 * the io scheduler, and a TaskRunnable gets the same list and runs on the main thread once the
 * builder completes. Fields are filled by Toothpick in onAttach, and the getters throw until then.
 */
package app.launcher.menu;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adjust.StateMachine;
import app.database.launcher.FirstIntQuery;
import app.database.launcher.LauncherDaoImpl;
import app.database.launcher.TileStore;
import toothpick.Toothpick;
import app.glide.AppRequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.grid.LauncherGridFragment;
import app.launcher2.Logger2;
import app.launcher2.TaskRunnable;
import app.room.RoomCallable;
import androidx.room.RoomSQLiteQuery;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import app.sidebar.BaseSidebarFragment;
import app.util.SectionTypeConverter;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import com.bumptech.glide.Glide;
import com.launcher.thangmath.R;
import kotlin.jvm.internal.Intrinsics;
import launcher.model.AppTile;
import launcher.model.Section;

import java.util.ArrayList;

public final class ApplicationMenuFragment extends BaseSidebarFragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Injected by Toothpick in onAttach; until then these are null, and the store is checked by
     * hand before each use.
     */
    public PackageManager packageManager;
    public TileStore sectionStore;
    public LauncherGridFragment sectionalGridFragment;
    public LauncherActivity launcherActivity;
    public StateMachine stateMachine;

    public final int titleResId = R.string.application_menu_title;

    @Override
    public final int getLayoutResId() {
        return titleResId;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // The builder and the TaskRunnable share this one instance, so the main-thread step sees
        // the list the background step was given.
        ArrayList appItem = new ArrayList();

        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        final Bundle args = requireArguments();

        final String entityId = args.getString("arg_uuid");

        // A missing id leaves the menu empty, because nothing is loaded and no subscription is
        // made.
        if (entityId == null) {
            return;
        }
        final TileStore tileStore = sectionStore;
        // This is a Kotlin lateinit check: it throws UninitializedPropertyAccessException naming
        // the field if injection has not run yet.
        if (tileStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
        }

        // subscribeOn moves only the query to the io scheduler; blockingGet still makes the
        // calling main thread wait for the result.
        Object entity = tileStore.observeSection(entityId).subscribeOn(Schedulers.io()).blockingGet();
        final AppTile appTile;

        // The entity may be a different kind of tile; only an AppTile gets this menu, and anything
        // else returns before more queries run.
        if (entity instanceof AppTile) {
            appTile = (AppTile) entity;
        } else {
            appTile = null;
        }

        if (appTile == null) {
            return;
        }

        final TileStore sectionStore = this.sectionStore;
        if (sectionStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
        }
        final String item = appTile.getSectionId();
        // A tile with no section id throws NullPointerException here instead of querying with
        // null.
        Intrinsics.checkNotNull(item);

        // The store is cast to LauncherDaoImpl, so any other TileStore implementation would throw
        // ClassCastException.
        final Section section = (Section) ((LauncherDaoImpl) sectionStore).observeSectionRx(item).subscribeOn(Schedulers.io()).blockingGet();

        if (section == null) {
            return;
        }

        final TileStore countStore = this.sectionStore;
        if (countStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
        }
        // Count the non-primary application sections
        final LauncherDaoImpl dao = (LauncherDaoImpl) countStore;
        // The query has one bind slot, filled next with the name SectionTypeConverter gives for
        // type 2; only rows whose primary column is 0 are counted.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `sections` WHERE `type`=? AND `primary`= 0", 1);
        query.bindString(1, SectionTypeConverter.toName(2));
        final FirstIntQuery countQuery = new FirstIntQuery(dao, query);
        // A null count is treated as 0, so a count of 2 gives true, while 0 or null gives false.
        final Integer count = (Integer) Single.fromCallable(new RoomCallable(countQuery)).subscribeOn(Schedulers.io()).blockingGet();
        final boolean hasOtherAppSections = (count != null ? count : 0) > 0;

        final Context context = requireActivity().getApplicationContext();
        final String packageName = appTile.getPackageName();
        boolean isSystemApp;

        try {

            final PackageManager manager = context.getPackageManager();
            // getApplicationInfo throws NameNotFoundException for a package that is not installed;
            // any exception makes the app count as non-system.
            final ApplicationInfo appInfo = manager.getApplicationInfo(packageName, 0);
            // For example, flags with FLAG_SYSTEM (value 1) set give true, and flags of a
            // user-installed app without that bit give false.
            isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;

        } catch (Exception exc) {
            isSystemApp = false;
        }

        final Context headerContext = requireActivity().getApplicationContext();
        // Inflate the application header
        final View headerView = LayoutInflater.from(headerContext).inflate(R.layout.item_sidebar_header_application, null);

        // The header was inflated with a null parent, so its layout params are set explicitly
        // further down.
        final ImageView imageView = (ImageView) headerView.findViewById(R.id.icon);
        // Glide.with is cast to the app's AppRequestManager, because that type supplies loadPath.
        AppRequestManager appTileRequestManager = (AppRequestManager) Glide.with(imageView);
        String uri = appTile.getIconUrl();

        // When the tile has no icon URL, the activity icon is used instead.
        if (uri == null) {
            uri = appTile.activityIcon;
        }

        appTileRequestManager.loadPath(uri).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
        TextView firstLine = (TextView) headerView.findViewById(R.id.first_line);
        firstLine.setText(appTile.getLabel());

        TextView version = (TextView) headerView.findViewById(R.id.version);
        version.setText(appTile.versionName);
        final String headerPackageName = appTile.getPackageName();
        boolean showSystemLabel;

        // This is the same system-flag test as above; here it only decides whether the system
        // label is VISIBLE or GONE.
        try {
            final PackageManager headerManager = headerContext.getPackageManager();
            ApplicationInfo headerAppInfo = headerManager.getApplicationInfo(headerPackageName, 0);
            showSystemLabel = (headerAppInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Exception exc) {
            showSystemLabel = false;
        }

        ((TextView) headerView.findViewById(R.id.system)).setVisibility(showSystemLabel ? View.VISIBLE : View.GONE);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the full width and its
        // height fits the content.
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));

        ItemMenuBuilder load = new ItemMenuBuilder(appItem, this, headerView, isSystemApp, appTile, hasOtherAppSections, section);

        // Build the menu in the background and apply it on the main thread
        Completable single = Completable.fromAction(load).subscribeOn(Schedulers.io());
        Completable observeOn = single.observeOn(AndroidSchedulers.mainThread());
        // Runs on the main thread after the builder completes, and receives the same list.
        TaskRunnable onLoaded = new TaskRunnable(this, 8, appItem);
        // The disposable is handed to the base class's keepUntilViewDestroyed.
        keepUntilViewDestroyed(observeOn.doOnComplete(onLoaded).subscribe());
    }

    /**
     * Returns the injected grid, or throws UninitializedPropertyAccessException if onAttach has
     * not injected it yet.
     */
    public final LauncherGridFragment getSectionalGridFragment() {
        LauncherGridFragment grid = sectionalGridFragment;
        if (grid == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
        }
        return grid;
    }

    public final StateMachine getStateMachine() {
        StateMachine machine = this.stateMachine;
        if (machine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateMachine");
        }
        return machine;
    }

    @Override
    public final void onAttach(Context context) {
        // Dependencies come from the scope opened for LauncherGridFragment, and injection runs
        // before super.onAttach.
        Toothpick.inject(this, Toothpick.openScope(LauncherGridFragment.class));
        super.onAttach(context);
    }
}
