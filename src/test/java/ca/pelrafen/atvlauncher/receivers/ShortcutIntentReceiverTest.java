package ca.pelrafen.atvlauncher.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.IPinItemRequest;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Looper;

import app.database.launcher.LauncherDaoImpl;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;

import com.launcher.thangmath.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import launcher.model.Section;
import launcher.model.ShortcutEntity;
import launcher.model.Tile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import toothpick.Toothpick;

/**
 * J56: an install-shortcut broadcast stores a shortcut tile in the primary app section and confirms
 * it with a toast. From API 26 the code reads the shortcut from the pin request the broadcast
 * carries (the legacy extras are read only below API 26, which this SDK-35 run cannot reach).
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutIntentReceiverTest {

    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    /** A shortcut pin request as the system hands it to the launcher; {@code accepted} records accept(). */
    public static LauncherApps.PinItemRequest pinRequest(ShortcutInfo shortcut, AtomicBoolean accepted) {
        return new LauncherApps.PinItemRequest(new IPinItemRequest.Default() {
            @Override
            public ShortcutInfo getShortcutInfo() {
                return shortcut;
            }

            @Override
            public boolean isValid() {
                return true;
            }

            @Override
            public boolean accept(Bundle options) {
                accepted.set(true);
                return true;
            }
        }, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT);
    }

    public static ShortcutInfo composeShortcut(Context context) {
        return new ShortcutInfo.Builder(context, "compose")
                .setShortLabel("Compose")
                .setIcon(Icon.createWithBitmap(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)))
                .setIntent(new Intent(Intent.ACTION_VIEW))
                .build();
    }

    private static <T> T onIo(Callable<T> callable) throws Exception {
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            return io.submit(callable).get();
        } finally {
            io.shutdown();
        }
    }

    /**
     * The launcher has run once: its first start makes files/images (LoadingFragment) and syncs the
     * apps, which makes the primary app section.
     */
    public static Section appSection(Context context) throws Exception {
        assertTrue(new File(context.getFilesDir(), "images").mkdirs());
        LauncherDaoImpl dao = (LauncherDaoImpl) LauncherDatabase.Factory.getInstance(context).getSectionDao();
        return onIo(() -> {
            dao.syncWithInstalledApps();
            return dao.getPrimarySection(2);
        });
    }

    /** Waits for the io thread's insert, letting the main thread run its follow-up. */
    public static List<ShortcutEntity> shortcutsIn(Context context, Section section) throws Exception {
        LauncherDaoImpl dao = (LauncherDaoImpl) LauncherDatabase.Factory.getInstance(context).getSectionDao();
        List<ShortcutEntity> shortcuts = new ArrayList<>();
        for (int i = 0; i < 100 && shortcuts.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Tile tile : onIo(() -> dao.getSectionWithItems(section.uuid)).getTiles()) {
                if (tile instanceof ShortcutEntity) {
                    shortcuts.add((ShortcutEntity) tile);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shortcuts;
    }

    @Test
    public void installShortcutBroadcastStoresAShortcutTileInTheAppSection() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Section apps = appSection(context);

        Intent broadcast = new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, pinRequest(composeShortcut(context), new AtomicBoolean()));
        context.sendBroadcast(broadcast);

        List<ShortcutEntity> shortcuts = shortcutsIn(context, apps);
        assertEquals(1, shortcuts.size());
        assertEquals("Compose", shortcuts.get(0).shortcutTitle);
        assertEquals("shortcut-v26:" + context.getPackageName() + "#compose", shortcuts.get(0).uri);
        assertTrue(new File(shortcuts.get(0).shortcutIcon).isFile());
        // The toast follows the insert on the main thread.
        String created = context.getString(R.string.success_shortcut_created);
        for (int i = 0; i < 100 && !created.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(created, ShadowToast.getTextOfLatestToast());
    }
}
