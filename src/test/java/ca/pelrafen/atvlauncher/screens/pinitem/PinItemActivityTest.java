/*
 * Sends a pin-shortcut confirmation intent to PinItemActivity and checks how it handles the
 * request. Helpers from ShortcutIntentReceiverTest build the ShortcutInfo, the pin request, the
 * app section, and the list of stored shortcuts. The pin request is tied to an AtomicBoolean the
 * test reads as "accepted". setUp gives the app shortcut host permission through the LauncherApps
 * shadow, and tearDown resets Toothpick and the static database instance between tests.
 */
package ca.pelrafen.atvlauncher.screens.pinitem;

import static ca.pelrafen.atvlauncher.receivers.ShortcutIntentReceiverTest.appSection;
import static ca.pelrafen.atvlauncher.receivers.ShortcutIntentReceiverTest.composeShortcut;
import static ca.pelrafen.atvlauncher.receivers.ShortcutIntentReceiverTest.pinRequest;
import static ca.pelrafen.atvlauncher.receivers.ShortcutIntentReceiverTest.shortcutsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;

import com.launcher.thangmath.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import launcher.model.Section;
import launcher.model.ShortcutEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import toothpick.Toothpick;

/**
 * J57: the system's pin-shortcut request reaches PinItemActivity while the launcher is the default
 * one: an enabled shortcut is stored in the primary app section and the request accepted; a disabled
 * one is refused with a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class PinItemActivityTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Shortcut host permission is held only by the default launcher; granting it on the shadow
        // lets the app act as that launcher for these tests.
        shadowOf(context.getSystemService(LauncherApps.class)).setHasShortcutHostPermission(true);
    }

    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    private PinItemActivity pin(ShortcutInfo shortcut, AtomicBoolean accepted) {
        Intent request = new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT)
                .setClass(context, PinItemActivity.class)
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, pinRequest(shortcut, accepted));
        // Only create() runs, so all handling of the request, finishing included, has to happen
        // during onCreate for the asserts to pass.
        return Robolectric.buildActivity(PinItemActivity.class, request).create().get();
    }

    @Test
    public void enabledShortcutIsStoredAndTheRequestAccepted() throws Exception {
        // The section is fetched before pinning so the stored shortcut can be looked up in it
        // afterwards.
        Section apps = appSection(context);
        AtomicBoolean accepted = new AtomicBoolean();

        PinItemActivity activity = pin(composeShortcut(context), accepted);

        assertTrue(activity.isFinishing());
        // The flag tied to the pin request reads true, meaning the request was accepted.
        assertTrue(accepted.get());
        assertEquals(context.getString(R.string.success_shortcut_created), ShadowToast.getTextOfLatestToast());
        List<ShortcutEntity> shortcuts = shortcutsIn(context, apps);
        // Exactly one entity, titled Compose, means the shortcut was stored once, under its label.
        assertEquals(1, shortcuts.size());
        assertEquals("Compose", shortcuts.get(0).shortcutTitle);
    }

    @Test
    public void disabledShortcutIsRefused() {
        ShortcutInfo disabled = composeShortcut(context);
        // FLAG_DISABLED marks the shortcut as disabled, which should send the activity down the
        // refusal branch.
        disabled.addFlags(ShortcutInfo.FLAG_DISABLED);
        AtomicBoolean accepted = new AtomicBoolean();

        PinItemActivity activity = pin(disabled, accepted);

        assertTrue(activity.isFinishing());
        // The request stays unaccepted, yet the activity still finishes after showing its toast.
        assertFalse(accepted.get());
        assertEquals(context.getString(R.string.error_cannot_pin_disabled_shortcut), ShadowToast.getTextOfLatestToast());
    }
}
