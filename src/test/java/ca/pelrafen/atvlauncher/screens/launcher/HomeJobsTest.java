package ca.pelrafen.atvlauncher.screens.launcher;

import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.installApps;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.launcher.menu.ApplicationMenuFragment;
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import launcher.model.AppTile;
import launcher.model.Tile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import relation.TileSectionRecord;
import toothpick.Toothpick;

/**
 * The home screen's own jobs, through the program's start (LauncherActivity with the HOME intent):
 * J04 app tiles follow the installed apps, J06 the widget section with its 15 slots, J07 the app
 * wallpaper applied on start, J08 the focus on the first application tile and back on a tile after its menu.
 */
// A screen tall enough to show the application row under the 420dp widget row.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h720dp-xhdpi")
public class HomeJobsTest {

    private LauncherTestHome home;

    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    @Test
    public void appTilesFollowInstalledAppsInLabelOrder() throws Exception {
        installApps("News", "Music", "Games");
        home = LauncherTestHome.startHome();
        // One tile per launchable app (the launcher's own activity among them), in label order.
        List<String> labels = appLabels();
        List<String> sorted = new ArrayList<>(labels);
        Collections.sort(sorted);
        assertEquals(sorted, labels);
        assertTrue(labels.containsAll(List.of("Games", "Music", "News")));

        // Music goes away and Art arrives: the next load keeps Music as lost (state 2) and adds Art.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.clearIntentFilterForActivity(new ComponentName("org.example.music", "org.example.music.Main"));
        pm.removePackage("org.example.music");
        installApps("Art");
        home.controller.pause().stop().destroy();
        home = LauncherTestHome.startHome();
        waitFor(() -> appLabels().contains("Art"));
        for (AppTile tile : home.appSection().applications) {
            assertEquals(tile.getAppLabel(), "Music".equals(tile.getAppLabel()) ? 2 : 1, tile.state);
        }
    }

    @Test
    public void homeStartFillsWidgetSectionFocusesFirstAppAndAppliesWallpaper() throws Exception {
        File images = new File(RuntimeEnvironment.getApplication().getFilesDir(), "images");
        images.mkdirs();
        Bitmap wallpaper = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.rgb(0x33, 0x66, 0x99));
        try (FileOutputStream out = new FileOutputStream(new File(images, "wallpaper-updated.png"))) {
            wallpaper.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        installApps("News", "Games");
        home = LauncherTestHome.startHome();

        // J06: the widget section holds its 15 slots.
        TileSectionRecord widgets = null;
        for (TileSectionRecord section : home.grid.getSections()) {
            if (section.type == 1) widgets = section;
        }
        assertNotNull("widget section", widgets);
        assertEquals(15, widgets.widgets.size());

        // J08: the focus lands on the first application tile.
        String appSection = home.appSection().getId();
        waitFor(() -> {
            RecyclerView.ViewHolder first = home.grid.getRecyclerView().findViewHolder(appSection, 0);
            return first != null && first.itemView.isFocused();
        });
        // J08: a tile that is not the first keeps the focus after its menu is closed with BACK.
        home.menuKey(home.tileView("News"), ApplicationMenuFragment.class);
        home.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> !home.activity.drawerLayout.isOpen() && home.tileView("News").isFocused());

        // J07: the wallpaper image becomes the window's background.
        View decor = home.activity.getWindow().getDecorView();
        waitFor(() -> decor.getBackground() instanceof BitmapDrawable);
        Drawable background = decor.getBackground();
        assertEquals(Color.rgb(0x33, 0x66, 0x99), ((BitmapDrawable) background).getBitmap().getPixel(0, 0));
    }

    private List<String> appLabels() {
        List<String> labels = new ArrayList<>();
        for (Tile tile : home.appSection().getTiles()) labels.add(((AppTile) tile).getAppLabel());
        return labels;
    }
}
