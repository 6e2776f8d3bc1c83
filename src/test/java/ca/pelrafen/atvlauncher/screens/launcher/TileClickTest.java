/*
 * Robolectric tests that start the home and click one tile of each kind, then check what the click
 * opens or starts. Each test builds its home through LauncherTestHome, finds the tile's card in
 * the grid's RecyclerView with clickTile and clicks it. They then look at the started intent, the
 * latest dialog or the folder fragment. A shadow of LauncherApps records started shortcut ids in a
 * static list, which tearDown empties along with the Toothpick scopes and the database singleton.
 */
package ca.pelrafen.atvlauncher.screens.launcher;

import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.NEWS;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.holderView;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.onIo;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.settle;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.store;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialogs.RequestPasswordDialog;
import app.dialogs.WidgetPickerDialog;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;
import ca.pelrafen.atvlauncher.screens.startactivity.StartActivity;
import com.launcher.thangmath.R;

import java.util.ArrayList;
import java.util.List;

import launcher.model.ShortcutEntity;
import launcher.model.Tile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLauncherApps;

import relation.TileSectionRecord;
import toothpick.Toothpick;

/**
 * A click on a home tile, as the user makes it on the started home: J09 an app tile starts the app
 * (through StartActivity), J10 a shortcut tile starts its shortcut, J11 a protected folder asks its
 * password and then opens, J12 an empty widget slot opens the widget picker.
 */
// A screen tall enough to show the application row under the 420dp widget row.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h720dp-xhdpi", shadows = TileClickTest.RecordingLauncherApps.class)
public class TileClickTest {

    /**
     * Set by each test's startHome call; clickTile and tileOfApp read the grid and the application
     * section from it.
     */
    private LauncherTestHome home;

    @After
    public void tearDown() {
        // Toothpick scopes and the static database instance outlive a test, so both are dropped
        // here and the next test builds its home from scratch.
        Toothpick.reset();
        LauncherDatabase.instance = null;
        // The list is static and would otherwise carry one test's started shortcuts into the next
        // test's assertion.
        RecordingLauncherApps.started.clear();
    }

    @Test
    public void appTileStartsTheApp() throws Exception {
        home = LauncherTestHome.startHome("News", "Games");
        clickTile(tileOfApp(NEWS));

        // An app tile does not start the app's own activity; it starts StartActivity and passes
        // the package and class as extras, here "News" plus ".Main".
        Intent started = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(NEWS, started.getStringExtra("packageName"));
        assertEquals(NEWS + ".Main", started.getStringExtra("className"));
    }

    @Test
    public void shortcutTileStartsItsShortcut() throws Exception {
        home = LauncherTestHome.startHome("News", "Games");
        // The shortcut is built with a context of the News package so that ShortcutInfo reports
        // that package as its owner.
        Context news = RuntimeEnvironment.getApplication().createPackageContext(NEWS, 0);
        ShortcutInfo compose = new ShortcutInfo.Builder(news, "compose").setShortLabel("Compose")
                .setIntent(new Intent(Intent.ACTION_VIEW)).build();
        // Shadow.extract returns the RecordingLauncherApps instance installed by @Config, so the
        // shortcut and the permission below are set on the object the launcher queries.
        RecordingLauncherApps launcherApps = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class));
        launcherApps.addDynamicShortcut(compose);
        // The host permission is granted so the launcher is allowed to start the shortcut.
        launcherApps.setHasShortcutHostPermission(true);

        ShortcutEntity shortcut = new ShortcutEntity();
        shortcut.packageName = NEWS;
        shortcut.shortcutTitle = "Compose";
        // The uri carries the package and, after '#', the id "compose" that the recording shadow
        // is expected to receive.
        shortcut.uri = "shortcut-v26:" + NEWS + "#compose";
        // The tile's name holds the id of the section it belongs to, which places the shortcut in
        // the application section.
        shortcut.name = home.appSection().getId();
        shortcut.setOrder(0);
        // The insert runs on the IO thread; clickTile then waits until the grid shows the new
        // card.
        onIo(() -> store().insertTileInSection(shortcut));

        View tile = clickTile(shortcut.id);
        assertEquals(List.of("compose"), RecordingLauncherApps.started);
        // The shortcut's card shows its label (bound by the default state's listener).
        TextView title = tile.findViewById(R.id.title);
        assertEquals("Compose", title.getText().toString());
    }

    @Test
    public void protectedFolderAsksItsPasswordThenOpens() throws Exception {
        home = LauncherTestHome.startHome("News", "Games");
        // A folder made as the program makes one, with the password "1234".
        onIo(() -> store().addTile("Games", "1234", home.appSection().getId(), 0));
        // addTile writes on the IO thread and the grid reloads afterwards, so the folder is only
        // readable once this wait ends.
        waitFor(() -> !home.appSection().folders.isEmpty());
        String id = home.appSection().folders.get(0).id;

        View card = clickTile(id);
        // The folder's card shows its name (bound by the default state's listener).
        assertEquals("Games", ((TextView) card.findViewById(R.id.title)).getText().toString());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof RequestPasswordDialog && prompt.isShowing());
        RequestPasswordDialog request = (RequestPasswordDialog) prompt;
        ((EditText) request.views.passwordText).setText("1234");
        request.views.applyButton.performClick();
        // Applying the password posts the work that shows the folder, so settle runs it before the
        // fragment is looked up.
        settle();

        Fragment opened = home.activity.getSupportFragmentManager().findFragmentByTag("folder-dialog-fragment");
        assertTrue(opened instanceof FolderDialogFragment);
        // The fragment gets the folder's id under the "uuid" argument, which ties the opened
        // dialog to the clicked tile.
        assertEquals(id, opened.requireArguments().getSerializable("uuid"));
    }

    @Test
    public void emptyWidgetSlotOpensTheWidgetPicker() throws Exception {
        home = LauncherTestHome.startHome("News", "Games");
        Tile slot = null;
        for (TileSectionRecord section : home.grid.getSections()) {
            // The loop keeps the first tile of the last section whose type is 1; a home with no
            // such section leaves slot null and fails the next assertion.
            if (section.type == 1) slot = section.getTiles().get(0);
        }
        assertNotNull("widget slot", slot);
        clickTile(slot.id);

        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof WidgetPickerDialog);
        assertTrue(picker.isShowing());
    }

    /** LauncherApps as Robolectric gives it, but a started shortcut is recorded. */
    @Implements(LauncherApps.class)
    public static class RecordingLauncherApps extends ShadowLauncherApps {
        static final List<String> started = new ArrayList<>();

        @Implementation
        @Override
        protected void startShortcut(ShortcutInfo shortcut, Rect sourceBounds, Bundle startActivityOptions) {
            // Only the id is recorded, and the real start is skipped.
            started.add(shortcut.getId());
        }
    }

    private String tileOfApp(String packageName) {
        for (Tile tile : home.appSection().getTiles()) {
            // Only app tiles are compared, by package name, so a shortcut or folder of the same
            // package is never picked.
            if (tile instanceof launcher.model.AppTile && packageName.equals(((launcher.model.AppTile) tile).packageName)) {
                return tile.id;
            }
        }
        // Failing with the package name makes a missing app tile show which app was absent.
        throw new AssertionError("no tile for " + packageName);
    }

    /** Waits until the tile's card is on screen, clicks it and returns it. */
    private View clickTile(String id) {
        View card = holderView(home.grid.getRecyclerView(), item -> item instanceof Tile && id.equals(((Tile) item).id));
        card.performClick();
        // Runs the work posted by the click, such as an intent, a dialog or a database read, so
        // the caller can assert on it at once.
        settle();
        return card;
    }
}
