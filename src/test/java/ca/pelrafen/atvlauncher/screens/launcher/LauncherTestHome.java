package ca.pelrafen.atvlauncher.screens.launcher;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import action.ActionItem;
import app.database.launcher.LauncherDaoImpl;
import app.database.launcher.TileStore;
import app.grid.LauncherGridFragment;
import app.launcher.content.ContentFragment;
import app.launcher.menu.ApplicationMenuFragment;
import app.launcher.menu.SettingsMenuFragment;
import app.model.NamedItem;
import app.renderer.ItemNode;
import app.renderer.RendererViewHolder;
import app.sidebar.BaseSidebarFragment;
import app.views.GridItemViews;

import ca.pelrafen.atvlauncher.LauncherApplication;
import com.launcher.thangmath.R;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import launcher.model.BaseTile;
import launcher.model.Tile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import relation.TileSectionRecord;
import toggle.SwitchItem;
import toothpick.Toothpick;

/**
 * Test support: the launcher home as a user reaches it (HOME intent), and waits for its Rx work.
 * The static methods work on any started home; {@link #startHome} gives the home as an object whose
 * methods drive it as the user does (tiles found on screen, menus opened with MENU or a long press,
 * sidebar rows clicked), and whose waits draw a frame each step, as the system does: drawing is what
 * moves the drawer's open and close animations on.
 */
public final class LauncherTestHome {
    /** The package of the app "News" that most tests install. */
    public static final String NEWS = "org.example.news";
    /** A television's screen, wide enough for a row of tiles. */
    public static final String TV_SCREEN = "w1280dp-h720dp-land-television";
    /** A full HD TV screen, on which the widget section and the app section are both shown. */
    public static final String FULL_HD_SCREEN = "w1920dp-h1080dp-land-mdpi";

    /** Each wait gives up after this long (Rx io threads do real work; slow machines take longer). */
    private static final long TIMEOUT_MS = 10_000;

    /** The window a started home draws on each frame, and the application it belongs to. */
    private static View screen;
    private static Object screenApp;
    private static Bitmap canvas;

    public final ActivityController<LauncherActivity> controller;
    public final LauncherActivity activity;
    public final LauncherGridFragment grid;

    private LauncherTestHome(ActivityController<LauncherActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.grid = grid(activity);
    }

    /** A condition to wait for that may throw (a store read, say). */
    public interface Check {
        boolean holds() throws Exception;
    }

    // ---- The device ----

    /** Installs a launchable app in the shadow package manager. */
    public static void installApp(String packageName, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ActivityInfo activity = pm.addActivityIfNotPresent(main);
        activity.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** Installs a launchable app for each label, in the package "org.example." + the label in lower case. */
    public static void installApps(String... labels) {
        for (String label : labels) {
            installApp("org.example." + label.toLowerCase(), label);
        }
    }

    /** Gives these apps, and the launcher itself (its own tile), an icon. */
    public static void giveIcons(String... packageNames) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        List<String> packages = new ArrayList<>(List.of(packageNames));
        packages.add(RuntimeEnvironment.getApplication().getPackageName());
        for (String pkg : packages) {
            pm.setApplicationIcon(pkg, new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                    Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        }
    }

    /** Installs the device's Settings app, so that the "Android settings" entries are offered. */
    public static void installSystemSettings() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
        pm.addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter("android.settings.SETTINGS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(settings, filter);
    }

    // ---- Starting the home ----

    /** Starts LauncherActivity with the HOME intent and waits until the grid has its sections. */
    public static LauncherActivity start() {
        screen = null;
        return launch().activity;
    }

    /**
     * Installs an app for each label (see {@link #installApps}), starts the home as {@link #start}
     * does and, when labels are given, waits until the last one's tile is shown. From then on each
     * wait step draws the home's window.
     */
    public static LauncherTestHome startHome(String... labels) {
        installApps(labels);
        LauncherTestHome home = launch();
        screen = home.activity.getWindow().getDecorView();
        screenApp = RuntimeEnvironment.getApplication();
        canvas = null;
        if (labels.length > 0) {
            String last = labels[labels.length - 1];
            waitFor("the grid shows " + last, () -> home.tileView(last) != null);
        }
        return home;
    }

    private static LauncherTestHome launch() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class, home).setup();
        LauncherActivity launcher = controller.get();
        waitFor("the grid has its sections", () -> grid(launcher) != null && grid(launcher).getSections() != null);
        return new LauncherTestHome(controller);
    }

    public static LauncherGridFragment grid(LauncherActivity launcher) {
        Fragment home = launcher.getSupportFragmentManager().findFragmentByTag(launcher.launcherFragmentTag);
        if (home == null || !home.isAdded()) {
            return null;
        }
        Fragment content = home.getChildFragmentManager().findFragmentById(R.id.frame);
        if (content == null) {
            return null;
        }
        return (LauncherGridFragment) content.getChildFragmentManager().findFragmentByTag(ContentFragment.GRID_TAG);
    }

    // ---- The store ----

    public static TileStore store() {
        return Toothpick.openScope(LauncherApplication.class).getInstance(TileStore.class);
    }

    /** The same store as {@link #store}, with the queries of its Room implementation. */
    public static LauncherDaoImpl dao() {
        return (LauncherDaoImpl) store();
    }

    /** Runs database work on Rx's io thread, as the app does, and waits for it. */
    public static void onIo(Action action) {
        Completable.fromAction(action).subscribeOn(Schedulers.io()).blockingAwait();
        idle();
    }

    /** Runs a store read on Rx's io thread, as the app does, and gives its result (null allowed). */
    public static <T> T read(Callable<T> query) {
        List<T> result = new ArrayList<>();
        Completable.fromAction(() -> result.add(query.call())).subscribeOn(Schedulers.io()).blockingAwait();
        return result.get(0);
    }

    /** The labels the store holds in this section, in their position order. */
    public static List<String> storedLabels(String sectionUuid) {
        List<String> labels = new ArrayList<>();
        for (Tile tile : read(() -> dao().getSectionWithItems(sectionUuid).getTiles())) {
            labels.add(((BaseTile) tile).getLabel());
        }
        return labels;
    }

    // ---- The grid ----

    /** The grid's current section of the given type (2 = applications, 1 = widgets). */
    public static TileSectionRecord section(LauncherActivity launcher, int type) {
        for (TileSectionRecord record : grid(launcher).getSections()) {
            if (record.type == type) {
                return record;
            }
        }
        return null;
    }

    /** Waits until the grid's sections hold a tile matching the test, and returns it. */
    public static Tile gridTile(LauncherActivity launcher, Predicate<Tile> test) {
        Tile[] found = new Tile[1];
        waitFor("the grid shows the tile", () -> {
            for (TileSectionRecord record : grid(launcher).getSections()) {
                for (Tile tile : record.getTiles()) {
                    if (test.test(tile) && GridItemViews.findItemView(grid(launcher).getView(), tile) != null) {
                        found[0] = tile;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /** The (first) application section. */
    public TileSectionRecord appSection() {
        TileSectionRecord apps = section(activity, 2);
        if (apps == null) {
            throw new AssertionError("no application section");
        }
        return apps;
    }

    /** The tile with this label (its title or app label) among the grid's sections, or null. */
    public Tile tile(String label) {
        for (TileSectionRecord section : grid.getSections()) {
            for (Tile tile : section.getTiles()) {
                if (labelled(label).test(tile)) {
                    return tile;
                }
            }
        }
        return null;
    }

    /** The shown card of the tile with this label, or null. */
    public View tileView(String label) {
        return tileView(labelled(label));
    }

    /** The shown card of the first tile of this type (1 app, 2 widget, 101 folder, 102 shortcut), or null. */
    public View tileView(int viewType) {
        return tileView(tile -> tile.getViewType() == viewType);
    }

    /**
     * The shown card of the first tile matching the test, or null. When none is shown the grid is
     * scrolled down to its last row (the app section lies below the widget row) as the D-pad does.
     */
    public View tileView(Predicate<Tile> test) {
        Predicate<Object> wanted = item -> item instanceof Tile && test.test((Tile) item);
        RecyclerView list = grid.getGridView();
        View found = findHolderView(list, wanted);
        if (found == null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle();
            found = findHolderView(list, wanted);
        }
        return found;
    }

    private static Predicate<Tile> labelled(String label) {
        return tile -> tile instanceof BaseTile && label.equals(((BaseTile) tile).getLabel());
    }

    /** The labels the grid shows in this section, in their order. */
    public List<String> shownLabels(String sectionUuid) {
        List<String> labels = new ArrayList<>();
        app.adapter.MovableListAdapter adapter = grid.getRecyclerView().findSectionAdapter(sectionUuid);
        if (adapter != null) {
            for (Object item : adapter.getItems()) {
                labels.add(((BaseTile) item).getLabel());
            }
        }
        return labels;
    }

    /** The id of the grid's current state. */
    public String state() {
        app.state.State state = grid.getStateMachine().getCurrentStateObject();
        return state == null ? null : state.getId();
    }

    /** Adds the tile to the app section and waits until the grid shows it under this label. */
    public void add(BaseTile tile, String label) {
        tile.name = appSection().uuid;
        onIo(() -> store().insertTileInSection(tile));
        waitFor("the grid shows " + label, () -> tileView(label) != null);
    }

    /** Adds a folder to the app section, as "Create folder" does, and waits until it is shown. */
    public void addFolder(String title) {
        String section = appSection().uuid;
        onIo(() -> store().addTile(title, UUID.randomUUID().toString(), section, 0));
        waitFor("the grid shows " + title, () -> tileView(title) != null);
    }

    /** Adds a second (non-primary) app section. */
    public void addAppSection(String title) {
        int before = grid.getSections().size();
        onIo(() -> store().addSection(title, 2));
        waitFor("the grid shows section " + title, () -> grid.getSections().size() > before);
    }

    // ---- Views ----

    /** The on-screen card of a tile in any list under root, waiting for it to be laid out. */
    public static View itemView(View root, Object tile) {
        waitFor("the tile's card is laid out", () -> GridItemViews.findItemView(root, tile) != null);
        return GridItemViews.findItemView(root, tile);
    }

    /** The on-screen card under root whose holder shows an item matching the test. */
    public static View holderView(View root, Predicate<Object> test) {
        View[] found = new View[1];
        waitFor("a matching card is laid out", () -> (found[0] = findHolderView(root, test)) != null);
        return found[0];
    }

    private static View findHolderView(View view, Predicate<Object> test) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                Object holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof RendererViewHolder && test.test(((RendererViewHolder) holder).item)) {
                    return list.getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findHolderView(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view under root with exactly this text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row that shows this text (its nearest clickable ancestor), once it is shown. */
    public static void clickText(View root, String text) {
        waitFor("\"" + text + "\" is shown", () -> findText(root, text) != null);
        View v = findText(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public String text(int res, Object... args) {
        return activity.getString(res, args);
    }

    public List<String> texts(int... res) {
        List<String> texts = new ArrayList<>();
        for (int r : res) {
            texts.add(text(r));
        }
        return texts;
    }

    // ---- Menus and the sidebar ----

    /** Focuses the tile and presses MENU; gives the sidebar page once the drawer is open and the page has listed its entries. */
    public <T extends Fragment> T menuKey(View tile, Class<T> page) {
        assertNotNull("the tile is shown", tile);
        tile.requestFocus();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        waitFor("the drawer is open", () -> activity.drawerLayout.isOpen());
        return page(page);
    }

    /** Long-presses the tile; gives the sidebar page once the drawer is open and the page has listed its entries. */
    public <T extends Fragment> T longPress(View tile, Class<T> page) {
        assertNotNull("the tile is shown", tile);
        tile.performLongClick();
        waitFor("the drawer is open", () -> activity.drawerLayout.isOpen());
        return page(page);
    }

    /** Long-presses the tile with this label and gives its context menu once listed. */
    public BaseSidebarFragment openMenu(String label) {
        return longPress(tileView(label), BaseSidebarFragment.class);
    }

    /** Opens the launcher settings menu as the user does: MENU on the News tile, then its "launcher menu" entry. */
    public SettingsMenuFragment openLauncherMenu() {
        ApplicationMenuFragment menu = menuKey(tileView("News"), ApplicationMenuFragment.class);
        click(menu, R.string.launcher_menu);
        return page(SettingsMenuFragment.class);
    }

    public Fragment sidebarPage() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.sidebar_content);
    }

    /** The sidebar page, once it is of this class, resumed and (a list page) has listed its entries. */
    public <T extends Fragment> T page(Class<T> page) {
        waitFor("the sidebar shows " + page.getSimpleName(), () -> {
            Fragment shown = sidebarPage();
            return page.isInstance(shown) && shown.isResumed()
                    && (!(shown instanceof BaseSidebarFragment) || ((BaseSidebarFragment) shown).getAdapter().getItemCount() > 0);
        });
        return page.cast(sidebarPage());
    }

    /** The titles of the page's entry and switch rows, in order. */
    public static List<String> titles(BaseSidebarFragment page) {
        List<String> titles = new ArrayList<>();
        for (ItemNode item : page.getAdapter().getItems()) {
            if (title(item) != null) {
                titles.add(title(item));
            }
        }
        return titles;
    }

    /** The title of an entry row or a switch row, else null. */
    public static String title(ItemNode item) {
        if (item instanceof ActionItem) {
            return ((ActionItem) item).title;
        }
        return item instanceof SwitchItem ? ((SwitchItem) item).title : null;
    }

    /** Clicks the shown row of the entry with this title, as OK on it does. */
    public static void click(BaseSidebarFragment page, int titleRes) {
        click(page, page.getString(titleRes));
    }

    public static void click(BaseSidebarFragment page, String title) {
        clickRow(page, item -> title.equals(title(item)), "entry " + title);
    }

    /** Clicks the shown row of the item with this id (NamedItem name). */
    public static void clickNamed(BaseSidebarFragment page, String name) {
        clickRow(page, item -> item instanceof NamedItem && name.equals(((NamedItem) item).name), "item " + name);
    }

    private static void clickRow(BaseSidebarFragment page, Predicate<ItemNode> wanted, String what) {
        int index = -1;
        List<ItemNode> items = page.getAdapter().getItems();
        for (int i = 0; i < items.size(); i++) {
            if (wanted.test(items.get(i))) {
                index = i;
            }
        }
        if (index < 0) {
            throw new AssertionError("no " + what + " in " + titles(page));
        }
        int row = index;
        page.getRecyclerView().scrollToPosition(row);
        waitFor("the row of " + what + " is laid out", () -> page.getRecyclerView().findViewHolderForAdapterPosition(row) != null);
        page.getRecyclerView().findViewHolderForAdapterPosition(row).itemView.performClick();
        settle();
    }

    // ---- Waiting ----

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A few frames with short sleeps, so that what a click started on the io threads comes back. */
    public static void settle() {
        for (int i = 0; i < 6; i++) {
            frame();
            sleep(20);
        }
    }

    /** As waitFor, but each step draws this screen (a dialog's window, say) in place of the home's. */
    public static void drawUntil(String what, View screen, BooleanSupplier condition) {
        View home = LauncherTestHome.screen;
        Object homeApp = screenApp;
        LauncherTestHome.screen = screen;
        screenApp = RuntimeEnvironment.getApplication();
        try {
            waitFor(what, condition);
        } finally {
            LauncherTestHome.screen = home;
            screenApp = homeApp;
        }
    }

    /** Steps frames with short sleeps (Rx io threads do real work) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitUntil(what, condition::getAsBoolean);
    }

    /** As {@link #waitFor(String, BooleanSupplier)}, for a condition that may throw. */
    public static void waitFor(Check condition) {
        waitUntil("the condition holds", condition);
    }

    private static void waitUntil(String what, Check condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        do {
            frame();
            try {
                if (condition.holds()) {
                    return;
                }
            } catch (RuntimeException | Error e) {
                throw e;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting until " + what);
    }

    /**
     * One frame: the clock moves on 16 ms (so layout passes run) and the started home's window is
     * drawn, as the system does.
     */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        if (screen != null && screenApp == RuntimeEnvironment.getApplication() && screen.getWidth() > 0 && screen.getHeight() > 0) {
            if (canvas == null || canvas.getWidth() != screen.getWidth() || canvas.getHeight() != screen.getHeight()) {
                canvas = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            }
            screen.draw(new Canvas(canvas));
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
