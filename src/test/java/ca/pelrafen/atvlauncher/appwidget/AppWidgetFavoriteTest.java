/*
 * Drives the favourite-app widget through Robolectric's AppWidgetManager shadow, which
 * instantiates the provider and inflates its layout. The configure activity is built with the same
 * intent a launcher would send, and its result is read back through ShadowActivity.
 * installLauncherApp fills the package manager and runs the app sync into the database before the
 * app picker is opened. Each test gets a fresh context and manager in setUp, and tearDown clears
 * the injection scopes and the database singleton.
 */
package ca.pelrafen.atvlauncher.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import action.ActionItem;

import androidx.recyclerview.widget.RecyclerView;

import app.database.launcher.LauncherDaoImpl;
import app.dialog2.AppSelectDialog;
import app.renderer.RendererAdapter;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.startactivity.StartActivity;

import com.launcher.thangmath.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import toothpick.Toothpick;

/**
 * J58/J59: the favourite-app home-screen widget. Placed without an app it prompts for one and opens
 * its configure screen; there, picking an app and Done returns RESULT_OK with the widget id and the
 * widget then shows the app and starts it; leaving without Done returns RESULT_CANCELED.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetFavoriteTest {
    /**
     * Reassigned before every test from the Robolectric application.
     */
    private Context context;
    private AppWidgetManager widgets;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        widgets = AppWidgetManager.getInstance(context);
    }

    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    /**
     * Measuring and laying out the list is needed, or it creates no view holders and
     * findViewHolderForAdapterPosition returns null. The raw 1000 passed to measure is an
     * UNSPECIFIED spec with size 1000. The first idle applies pending adapter work, and the second
     * runs what the click posted.
     */
    private static void click(RecyclerView list, int position) {
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the title text from the widget's inflated view.
     */
    private static String title(View widget) {
        return ((TextView) widget.findViewById(R.id.title_text_view)).getText().toString();
    }

    /**
     * Puts the widget id in the extra that the configure screen reads to know which widget it
     * edits.
     */
    private AppWidgetFavoriteConfigureActivity configure(int widgetId) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(context, AppWidgetFavoriteConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return Robolectric.buildActivity(AppWidgetFavoriteConfigureActivity.class, intent).setup().get();
    }

    @Test
    public void widgetWithoutAppPromptsForOneAndOpensItsConfigureScreen() {
        // createWidget runs the provider's update for the new id, so the view already shows the
        // unselected state.
        int id = shadowOf(widgets).createWidget(AppWidgetFavoriteProvider.class, R.layout.appwidget_favorite);

        View widget = shadowOf(widgets).getViewFor(id);
        assertEquals(context.getString(R.string.appwidget_favorite_non_selected_application_title), title(widget));
        // The click fires the widget's pending intent, and the shadow application records the
        // started activity instead of launching it.
        widget.findViewById(R.id.container_relative_layout).performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(context, AppWidgetFavoriteConfigureActivity.class), opened.getComponent());
        assertEquals(id, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void pickedAppAndDoneReturnOkAndTheWidgetStartsTheApp() throws Exception {
        ComponentName news = new ComponentName("org.example.news", "org.example.news.Main");
        // The app must be installed and synced before the picker opens, or it would not be listed.
        installLauncherApp(news, "News");
        // The app rows show the cached icon files by URI, which Robolectric cannot decode on SDK 35
        // (ImageDecoder from a file descriptor is not emulated): without the files the rows show no icon.
        for (File icon : new File(context.getFilesDir(), "images").listFiles()) {
            // listFiles would return null if installLauncherApp had not made the folder. A file
            // that cannot be deleted fails the test.
            assertTrue(icon.delete());
        }
        int id = shadowOf(widgets).createWidget(AppWidgetFavoriteProvider.class, R.layout.appwidget_favorite);
        AppWidgetFavoriteConfigureActivity activity = configure(id);

        click(activity.recyclerView, 0); // "Select application"
        AppSelectDialog dialog = (AppSelectDialog) ShadowDialog.getLatestDialog();
        // Waits at most 100 rounds of 20 ms, about two seconds, for the picker's list to fill.
        // Idling each round delivers any rows posted from background loading.
        for (int i = 0; i < 100 && dialog.getRecyclerView().getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<?> rows = ((RendererAdapter) dialog.getRecyclerView().getAdapter()).getItems();
        // The row position is not fixed because the launcher lists itself too, so the loop
        // searches by title. If News is missing, the loop runs past the end of the list and
        // throws, which fails the test.
        int newsRow = 0;
        while (!"News".equals(((ActionItem) rows.get(newsRow)).title)) {
            newsRow++;
        }
        click(dialog.getRecyclerView(), newsRow);
        // Picking a row closes the dialog by itself.
        assertFalse(dialog.isShowing());
        activity.findViewById(R.id.done_button).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries the widget id so the host knows which widget was configured.
        assertEquals(id, shadow.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(activity.isFinishing());

        // The widget view is fetched again because Done updates it.
        View widget = shadowOf(widgets).getViewFor(id);
        assertEquals("News", title(widget));
        widget.findViewById(R.id.container_relative_layout).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The widget opens the app through StartActivity, passing the package and class names as
        // extras rather than starting the app directly.
        assertEquals(new ComponentName(context, StartActivity.class), started.getComponent());
        assertEquals(news.getPackageName(), started.getStringExtra("packageName"));
        assertEquals(news.getClassName(), started.getStringExtra("className"));
    }

    @Test
    public void leavingWithoutDoneReturnsCanceled() {
        int id = shadowOf(widgets).createWidget(AppWidgetFavoriteProvider.class, R.layout.appwidget_favorite);
        AppWidgetFavoriteConfigureActivity activity = configure(id);

        // Back without Done cancels, but the result still carries the widget id.
        activity.onBackPressed();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertEquals(id, shadow.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(activity.isFinishing());
    }

    /** An installed app with a launcher activity, taken in by the launcher's app sync (as at home start). */
    private void installLauncherApp(ComponentName main, String label) throws Exception {
        // The install is like HomeStart's apps, but with no version name or application label,
        // only the activity label.
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = main.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = main.getPackageName();
        pm.installPackage(info);
        ActivityInfo activity = pm.addActivityIfNotPresent(main);
        activity.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        // As on a device, every package has an icon (the launcher lists itself too).
        pm.setApplicationIcon(main.getPackageName(), new ColorDrawable(Color.BLUE));
        // The launcher's own package also gets an icon because it appears in the synced list.
        pm.setApplicationIcon(context.getPackageName(), new ColorDrawable(Color.GREEN));

        // The home's first start makes files/images (LoadingFragment) and syncs the apps.
        assertTrue(new File(context.getFilesDir(), "images").mkdirs());
        // getInstance creates the database singleton that tearDown later clears. The cast reaches
        // syncWithInstalledApps, which the DAO type does not expose.
        LauncherDaoImpl dao = (LauncherDaoImpl) LauncherDatabase.Factory.getInstance(context).getSectionDao();
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            // Runs the sync on a worker thread and blocks until it ends, so the rows exist before
            // the widget is configured. get() rethrows any sync failure, which fails the test.
            io.submit(() -> dao.syncWithInstalledApps()).get();
        } finally {
            // The executor is shut down in finally so its thread ends even when the sync fails.
            io.shutdown();
        }
    }
}
