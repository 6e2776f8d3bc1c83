/*
 * Exercises the widget section of the launcher under Robolectric. home() registers a clock
 * provider and its configure activity with the shadow AppWidgetManager and package manager,
 * optionally adds the system's bind screen, starts the launcher and makes the host hand out widget
 * id 7. Tests then either go through the picker for an empty slot, or use boundClock to store a
 * bound clock directly and drive the widget menu opened by a long click. Results are read back
 * from the grid's section records by stored, and gridState shows that each adjust mode returns to
 * state-default. Waits use waitFor, or drawUntil where animations must be drawn frame by frame to
 * move on.
 */
package app.widget;

import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.gridTile;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.holderView;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.itemView;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;
import android.widget.RemoteViews;

import app.dialogs.WidgetBindingFailureDialog;
import com.launcher.thangmath.R;
import app.dialogs.WidgetPickerDialog;
import app.widget2.LauncherWidgetHostView;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome;

import launcher.model.Tile;
import launcher.model.WidgetEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowServiceManager;

import relation.TileSectionRecord;
import toothpick.Toothpick;

/**
 * J40–J47: widgets on the home's widget section, started with the HOME intent. A clock widget
 * provider is offered through ShadowAppWidgetManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class WidgetJobsTest {
    /**
     * The clock provider offered in the picker; its package also owns CLOCK_SETTINGS.
     */
    private static final ComponentName CLOCK = new ComponentName("org.example.clock", "org.example.clock.ClockWidget");
    private static final ComponentName CLOCK_SETTINGS = new ComponentName("org.example.clock", "org.example.clock.Settings");
    /**
     * Registered only when home(true) runs, so the launcher can ask the system to allow binding.
     */
    private static final ComponentName BIND_DIALOG = new ComponentName("com.android.settings", "com.android.settings.AllowBindAppWidgetActivity");

    /**
     * These three fields are filled by home(), which every test calls first.
     */
    private LauncherActivity launcher;
    private ShadowAppWidgetManager widgets;
    private AppWidgetProviderInfo clock;

    /**
     * Besides the scopes and the database, clears the process-wide map of host views so no widget
     * view survives into the next test.
     */
    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
        // The host views made for widget ids live as long as the process.
        app.di.PassThroughMap.EMPTY.clear();
    }

    /**
     * bindDialogInstalled chooses between the path where the system is asked to allow binding and
     * the path where it cannot be asked.
     */
    private void home(boolean bindDialogInstalled) {
        widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        clock = new AppWidgetProviderInfo();
        clock.provider = CLOCK;
        clock.label = "Clock";
        clock.providerInfo = new ActivityInfo();
        clock.providerInfo.packageName = CLOCK.getPackageName();
        clock.providerInfo.name = CLOCK.getClassName();
        clock.providerInfo.applicationInfo = new ApplicationInfo();
        clock.providerInfo.applicationInfo.packageName = CLOCK.getPackageName();
        clock.configure = CLOCK_SETTINGS;
        // Installing the provider makes the clock show up in the widget picker.
        widgets.addInstalledProvider(clock);
        // The clock's configure screen.
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The configure activity and its ACTION_APPWIDGET_CONFIGURE filter with the default
        // category let the launcher's configure intent resolve to CLOCK_SETTINGS.
        apps.addActivityIfNotPresent(CLOCK_SETTINGS);
        IntentFilter configure = new IntentFilter(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        configure.addCategory(Intent.CATEGORY_DEFAULT);
        apps.addIntentFilterForActivity(CLOCK_SETTINGS, configure);
        if (bindDialogInstalled) {
            // The system's "allow binding" screen, which answers ACTION_APPWIDGET_BIND.
            ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
            pm.addActivityIfNotPresent(BIND_DIALOG);
            IntentFilter filter = new IntentFilter(AppWidgetManager.ACTION_APPWIDGET_BIND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(BIND_DIALOG, filter);
        }
        // Installs a second app before the launcher starts, so the home has more than the widget
        // section to show.
        LauncherTestHome.installApp("org.example.news", "News");
        launcher = LauncherTestHome.start();
        // Fixes the id the launcher's widget host allocates at 7; boundClock and the configure
        // test rely on that number.
        shadowOf(Toothpick.openScope(LauncherActivity.class).getInstance(app.widget2.WidgetHost.class)).setAppWidgetIdToAllocate(7);
    }

    /** Clicks an empty widget slot (J12) and the clock in the picker that opens. */
    private WidgetEntity pickClockForEmptySlot() {
        // An empty slot is a widget tile with appWidgetId 0.
        WidgetEntity slot = (WidgetEntity) gridTile(launcher, t -> t instanceof WidgetEntity && ((WidgetEntity) t).appWidgetId == 0);
        itemView(LauncherTestHome.grid(launcher).getView(), slot).performClick();
        // Clicking an empty slot shows the picker at once, so it is read without waiting.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof WidgetPickerDialog);
        WidgetPickerDialog picker = (WidgetPickerDialog) shown;
        // Finds the picker row for the clock provider and clicks it.
        holderView(picker.getWindow().getDecorView(), item -> item instanceof WidgetItem && CLOCK.equals(((WidgetItem) item).providerInfo.provider))
                .performClick();
        return slot;
    }

    /**
     * Reads the widget from the grid's current section records by id and fails the test if it is
     * not there.
     */
    private WidgetEntity stored(String id) {
        for (TileSectionRecord record : LauncherTestHome.grid(launcher).getSections()) {
            for (WidgetEntity w : record.widgets) {
                if (w.id.equals(id)) {
                    return w;
                }
            }
        }
        throw new AssertionError("the widget is on the grid");
    }

    @Test
    public void widgetPickedForAnEmptySlotIsBoundAfterTheSystemAllowsIt() {
        home(true);
        WidgetEntity slot = pickClockForEmptySlot();

        // Picking sends ACTION_APPWIDGET_BIND for a result, naming the clock provider and the
        // newly allocated id.
        Intent bind = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        assertEquals(CLOCK, bind.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        int id = bind.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        assertTrue(id != 0);
        // The user allows it: the system binds the id and answers OK.
        widgets.bindAppWidgetId(id, CLOCK);
        shadowOf(launcher).receiveResult(bind, Activity.RESULT_OK, new Intent());
        // Bound, the clock's own configure screen comes next (J42); the user finishes it.
        Intent[] started = new Intent[1];
        waitFor("the configure screen is started", () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(launcher).getNextStartedActivityForResult();
            return next != null && (started[0] = next.intent) != null;
        });
        Intent configure = started[0];
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, configure.getAction());
        assertEquals(CLOCK_SETTINGS, configure.getComponent());
        // The configure screen gets the same id that was just bound.
        assertEquals(id, configure.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        shadowOf(launcher).receiveResult(configure, Activity.RESULT_OK, new Intent());

        // The slot keeps its own id and now holds the bound widget id.
        waitFor("the slot holds the new widget id", () -> stored(slot.id).appWidgetId == id);
        // The picker is closed by the end of the flow.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The slot's card is bound again and hosts the widget.
        waitFor("the widget's host view is made", () -> stored(slot.id).getHostView() != null);
    }

    @Test
    public void refusedBindingKeepsTheSlotEmptyAndExplainsWhy() {
        home(false);
        // No bind screen, and the hidden widget service grants nothing (it is not reachable),
        // as on a device where the launcher is not a system app; there is no root either.
        ShadowServiceManager.setServiceAvailability(Context.APPWIDGET_SERVICE, false);
        WidgetEntity slot = pickClockForEmptySlot();

        // The failure dialog comes up after the picker, so it is polled for.
        waitFor("the explanation is shown", () -> ShadowDialog.getLatestDialog() instanceof WidgetBindingFailureDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The refused binding leaves the slot empty.
        assertEquals(0, stored(slot.id).appWidgetId);
    }

    /** A widget slot holding a bound clock (id 7), as J40 leaves it. */
    private WidgetEntity boundClock() {
        // Takes the first empty slot as the one to fill.
        WidgetEntity empty = (WidgetEntity) gridTile(launcher, t -> t instanceof WidgetEntity && ((WidgetEntity) t).appWidgetId == 0);
        // Binds id 7 in the shadow first, so the stored slot points at a live widget.
        widgets.bindAppWidgetId(7, CLOCK);
        // As WidgetPickAction stores it: a copy of the slot with the new id.
        WidgetEntity slot = (WidgetEntity) empty.clone();
        slot.appWidgetId = 7;
        // Saves on the launcher's io path, as the app does, and not on the main thread.
        LauncherTestHome.onIo(() -> LauncherTestHome.store().saveTile(slot));
        // Waits for the grid to hold the saved copy, matched by id and widget id 7.
        WidgetEntity bound = (WidgetEntity) gridTile(launcher, t -> t.id.equals(slot.id) && ((WidgetEntity) t).appWidgetId == 7);
        // The clock's process sends its views to the host (no widget process runs here).
        waitFor("the host view is made", () -> bound.getHostView() != null);
        LauncherWidgetHostView host = bound.getHostView();
        // The views come from a layout in the launcher's own package, standing in for what the
        // clock would send.
        host.updateAppWidget(new RemoteViews(launcher.getPackageName(), R.layout.appwidget_favorite));
        // Robolectric's AppWidgetHostView adds the views without the prepareView call the framework makes.
        host.prepareView(host.getChildAt(0));
        // With the views prepared, the host view shows them rather than its error layout.
        assertFalse(bound.getHostView().isErrorLayoutShown());
        return bound;
    }

    /** Opens the widget's menu in the sidebar by a long click on its card (J13/J19). */
    private void openWidgetMenu(WidgetEntity widget) {
        // A long click on the widget's card opens its menu in the drawer.
        itemView(LauncherTestHome.grid(launcher).getView(), widget).performLongClick();
        // The drawer's open animation moves on as the screen is drawn, frame by frame.
        LauncherTestHome.drawUntil("the widget menu is shown", root(), () -> launcher.drawerLayout.isOpen()
                && LauncherTestHome.findText(root(), launcher.getString(R.string.launcher_menu)) != null);
    }

    /**
     * The whole window, so text searches reach both the drawer and the grid.
     */
    private android.view.View root() {
        return launcher.getWindow().getDecorView();
    }

    @Test
    public void removeFromTheWidgetMenuEmptiesTheSlot() {
        home(false);
        WidgetEntity widget = boundClock();
        openWidgetMenu(widget);

        LauncherTestHome.clickText(root(), launcher.getString(R.string.widget_menu_remove_widget));

        LauncherTestHome.drawUntil("the slot is empty again", root(), () -> stored(widget.id).appWidgetId == 0);
    }

    /**
     * The grid's state machine; the current state's id names the mode the grid is in.
     */
    private app.adjust.StateMachine grid() {
        return LauncherTestHome.grid(launcher).stateMachine;
    }

    private String gridState() {
        return grid().getMCurrent().getId();
    }

    @Test
    public void configureFromTheWidgetMenuOpensTheWidgetsOwnSettings() {
        home(false);
        WidgetEntity widget = boundClock();
        openWidgetMenu(widget);

        LauncherTestHome.clickText(root(), launcher.getString(R.string.widget_menu_configure_widget));

        Intent[] started = new Intent[1];
        LauncherTestHome.drawUntil("the configure screen is started", root(),
                () -> (started[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, started[0].getAction());
        assertEquals(CLOCK_SETTINGS, started[0].getComponent());
        assertEquals(7, started[0].getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void moveFromTheWidgetMenuReordersTheWidgetRow() {
        home(false);
        WidgetEntity widget = boundClock();
        // The widget's position before the move, so the stored position can be compared to it
        // afterwards.
        int before = widget.position;
        openWidgetMenu(widget);

        LauncherTestHome.clickText(root(), launcher.getString(R.string.widget_menu_move));
        // "Move" puts the grid into move state, and the card then shows its edit frame.
        LauncherTestHome.drawUntil("the grid is in move state", root(), () -> "state-move".equals(gridState()));
        LauncherTestHome.drawUntil("the widget shows its move frame", root(), () ->
                itemView(LauncherTestHome.grid(launcher).getView(), widget).findViewById(R.id.edit_sate_container) != null);

        // D-pad right: the grid's focus search in edit mode swaps the card with its neighbour.
        android.view.View card = itemView(LauncherTestHome.grid(launcher).getView(), widget);
        androidx.recyclerview.widget.RecyclerView row = (androidx.recyclerview.widget.RecyclerView) card.getParent();
        // The row must be idle first, or a pending adapter change could alter the focus search.
        LauncherTestHome.drawUntil("the widget row is still", root(), () -> !row.hasPendingAdapterUpdates() && !row.getItemAnimator().isRunning());
        // In move state the focus search to the right returns the card itself, since the card
        // swaps places with its neighbour and keeps the focus.
        assertEquals(card, card.focusSearch(android.view.View.FOCUS_RIGHT));
        // Enter confirms the new place and ends move state.
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        // One swap to the right moves the widget up one position.
        LauncherTestHome.drawUntil("the new place is stored", root(), () -> stored(widget.id).position == before + 1);
        LauncherTestHome.drawUntil("the grid is back to browsing", root(), () -> "state-default".equals(gridState()));
    }

    @Test
    public void scaleChosenInTheSliderIsStoredWhenItCloses() {
        home(false);
        WidgetEntity widget = boundClock();
        openWidgetMenu(widget);

        LauncherTestHome.clickText(root(), launcher.getString(R.string.widget_menu_scale_widget));
        // Choosing scale shows the slider dialog and puts the grid into its adjust-scale state.
        LauncherTestHome.drawUntil("the scale slider is shown", root(), () -> ShadowDialog.getLatestDialog() instanceof app.seekbar.SeekBarDialog);
        assertEquals("state-adjust-widget-scale", gridState());
        Dialog slider = ShadowDialog.getLatestDialog();
        // One step right on the slider, then dismissing, saves the value; the test expects 105
        // after that step.
        slider.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        slider.dismiss();

        LauncherTestHome.drawUntil("the scale is stored", root(), () -> stored(widget.id).scale == 105);
        // Once the slider is gone, the grid is back in its default state.
        assertEquals("state-default", gridState());
    }

    @Test
    public void tapCoordinatesChosenInTheDialogAreStoredWhenItCloses() {
        home(false);
        WidgetEntity widget = boundClock();
        openWidgetMenu(widget);

        LauncherTestHome.clickText(root(), launcher.getString(R.string.widget_menu_tap_coordinates));
        // Tap coordinates use a different SeekBarDialog class from the scale slider.
        LauncherTestHome.drawUntil("the position dialog is shown", root(), () -> ShadowDialog.getLatestDialog() instanceof app.dialogs.SeekBarDialog);
        assertEquals("state-adjust-widget-tap-coordinates", gridState());
        app.dialogs.SeekBarDialog position = (app.dialogs.SeekBarDialog) ShadowDialog.getLatestDialog();
        // Right on the focused X slider, then down to the Y slider and left.
        position.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        position.views.d.requestFocus();
        position.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        position.views.b.performClick();

        // The test expects X raised to 51 and Y lowered to 49 after one step each.
        LauncherTestHome.drawUntil("the tap point is stored", root(),
                () -> stored(widget.id).tapX == 51 && stored(widget.id).tapY == 49);
        assertEquals("state-default", gridState());
    }

    /** J31: "Widget background" opens the widget tile settings; a solid colour set there is stored and drawn behind the widget. */
    @Test
    public void widgetBackgroundColourIsStoredAndShown() {
        home(false);
        WidgetEntity widget = boundClock();
        openWidgetMenu(widget);

        LauncherTestHome.clickText(root(), launcher.getString(R.string.widget_menu_widget_background));
        // A one-element array carries the dialog out of the wait.
        app.dialog.WidgetConfigFragment[] dialog = new app.dialog.WidgetConfigFragment[1];
        LauncherTestHome.drawUntil("the widget tile settings are shown", root(), () -> (dialog[0] = find(launcher.getSupportFragmentManager(), app.dialog.WidgetConfigFragment.class)) != null
                && dialog[0].isResumed() && LauncherTestHome.findText(dialog[0].requireView(), launcher.getString(R.string.dialog_configure_tile_solid_color_background)) != null);
        // The live widget is shown in the preview.
        assertEquals(dialog[0].holder.itemView, widget.getHostView().getParent());
        LauncherTestHome.clickText(dialog[0].requireView(), launcher.getString(R.string.dialog_configure_tile_solid_color_background));
        app.tileconfig.ColorConfigFragment[] colours = new app.tileconfig.ColorConfigFragment[1];
        LauncherTestHome.drawUntil("the colour sliders are shown", root(), () -> (colours[0] = find(dialog[0].getChildFragmentManager(), app.tileconfig.ColorConfigFragment.class)) != null
                && colours[0].isResumed() && colours[0].alphaItem != null);
        // Same worked value as for tiles: hue 120 with the other three sliders at 255 gives opaque
        // green, 0xFF00FF00.
        for (slider.SliderItem s : new slider.SliderItem[] {colours[0].hueItem, colours[0].saturationItem, colours[0].valueItem, colours[0].alphaItem}) {
            s.value = s == colours[0].hueItem ? 120 : 255;
            s.listener.onValueChanged(s.value);
        }
        // Closing with the cancel button stores the colour.
        dialog[0].requireView().findViewById(R.id.cancel_button).performClick();

        LauncherTestHome.drawUntil("the colour is stored", root(), () -> stored(widget.id).backgroundType == 1 && stored(widget.id).backgroundColor == 0xFF00FF00);
        // The host view must be back in the grid card, in front of a ColorDrawable of the stored
        // colour.
        LauncherTestHome.drawUntil("the card shows it behind the widget", root(), () -> {
            android.view.View card = itemView(LauncherTestHome.grid(launcher).getView(), widget);
            return card.getBackground() instanceof android.graphics.drawable.ColorDrawable
                    && ((android.graphics.drawable.ColorDrawable) card.getBackground()).getColor() == 0xFF00FF00
                    && widget.getHostView().getParent() == card;
        });
    }

    @Test
    public void widgetSectionHeightIsAdjustedFromTheSectionsMenu() {
        home(false);
        // Any widget tile is enough here, since only its menu is used to reach the section
        // settings.
        WidgetEntity slot = (WidgetEntity) gridTile(launcher, t -> t instanceof WidgetEntity);
        // Section 1 is the widget section; its height is read before any change.
        TileSectionRecord widgetSection = LauncherTestHome.section(launcher, 1);
        int height = widgetSection.getSectionHeight();
        openWidgetMenu(slot);

        // From the widget menu, the launcher settings lead to the list of sections.
        LauncherTestHome.clickText(root(), launcher.getString(R.string.launcher_menu));
        LauncherTestHome.drawUntil("the settings menu is shown", root(),
                () -> LauncherTestHome.findText(root(), launcher.getString(R.string.launcher_menu_sections)) != null);
        LauncherTestHome.clickText(root(), launcher.getString(R.string.launcher_menu_sections));
        android.view.View[] sectionsPage = new android.view.View[1];
        // Waits until the sections page lists the widget section's title, then clicks that title.
        LauncherTestHome.drawUntil("the sections menu is shown", root(), () -> {
            androidx.fragment.app.Fragment page = find(launcher.getSupportFragmentManager(), app.launcher.menu.SectionsMenuFragment.class);
            sectionsPage[0] = page == null ? null : page.getView();
            return sectionsPage[0] != null && LauncherTestHome.findText(sectionsPage[0], widgetSection.title) != null;
        });
        LauncherTestHome.clickText(sectionsPage[0], widgetSection.title);

        app.section.dialog.SectionSettingsFragment[] settings = new app.section.dialog.SectionSettingsFragment[1];
        String heightLabel = launcher.getString(R.string.section_menu_section_height);
        // The section settings open in a dialog whose window must contain the height row before it
        // can be used.
        LauncherTestHome.drawUntil("the widget section's settings are shown", root(), () -> {
            settings[0] = find(launcher.getSupportFragmentManager(), app.section.dialog.SectionSettingsFragment.class);
            return settings[0] != null && settings[0].getDialog() != null
                    && LauncherTestHome.findText(settings[0].getDialog().getWindow().getDecorView(), heightLabel) != null;
        });
        // While the section settings are open, the grid is in its adjust-widget-section state.
        assertEquals("state-adjust-widget-section", gridState());
        android.view.View row = LauncherTestHome.findText(settings[0].getDialog().getWindow().getDecorView(), heightLabel);
        // Climbs from the label to the row that is a direct child of the RecyclerView, which is
        // the view that takes focus.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        row.requestFocus();
        // D-pad right on the height slider: one step of 10.
        settings[0].getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // "Show title" is shown on and enabled for the visible widget section: a click switches it off.
        LauncherTestHome.clickNamed(find(launcher.getSupportFragmentManager(), app.launcher.menu.SectionMenuFragment2.class), "section_menu_show_title");
        // Dismissing the settings dialog stores the new height and the hidden title.
        settings[0].dismiss();

        // One step of 10 is added to the height read at the start.
        LauncherTestHome.drawUntil("the new height is stored", root(),
                () -> LauncherTestHome.section(launcher, 1).getSectionHeight() == height + 10);
        LauncherTestHome.drawUntil("the title is stored as hidden", root(), () -> !LauncherTestHome.section(launcher, 1).showTitle);
        LauncherTestHome.drawUntil("the grid is back to browsing", root(), () -> "state-default".equals(gridState()));
    }

    /**
     * Depth-first search for the first fragment of the given type, descending only into added
     * fragments' child managers; returns null when none is found.
     */
    @SuppressWarnings("unchecked")
    private static <T extends androidx.fragment.app.Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
