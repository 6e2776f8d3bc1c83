/*
 * Sets a NetworkIconView's connection fields by hand, feeds online or offline through
 * OnlineStateListener, and reads which drawable resource the view shows. The Wi-Fi level comes
 * from ShadowWifiManager's percent setting. Each test switches between full and zero signal to see
 * the bars change.
 */
package ca.pelrafen.atvlauncher.widget.StatusBar;

import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;

import com.launcher.thangmath.R;

import io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiManager;

/** J51: the network icon follows the connection type, the Wi-Fi signal level and the online check. */
@RunWith(RobolectricTestRunner.class)
public class NetworkIconViewTest {

    private static int shownIcon(NetworkIconView view) {
        // Reads, through the drawable's shadow, the resource id the current drawable was created
        // from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void iconFollowsTypeSignalAndOnlineCheck() {
        NetworkIconView view = new NetworkIconView(RuntimeEnvironment.getApplication(), null);
        // typeName and rssi are set directly rather than read from a live connection.
        view.typeName = "WIFI";
        view.rssi = -60;
        // The RSSI stream counts as running, so only the stored reading is used.
        view.wifiDisposable = Disposables.empty();

        // Robolectric's WifiManager.calculateSignalLevel gives this share of the top level (3 of 0-3).
        ShadowWifiManager.setSignalLevelInPercent(1f);
        // invoke(true) reports the connection as online and redraws; at full signal that gives the
        // four-bar icon.
        new OnlineStateListener(view).invoke(true);
        assertEquals(R.drawable.ic_home_wifi_4, shownIcon(view));

        ShadowWifiManager.setSignalLevelInPercent(0f);
        // updateIcon redraws from the stored state without a new online report, so only the level
        // change shows: zero signal gives one bar.
        view.updateIcon();
        assertEquals(R.drawable.ic_home_wifi_1, shownIcon(view));

        // Offline Wi-Fi shows the fixed disconnect icon whatever the level.
        new OnlineStateListener(view).invoke(false);
        assertEquals(R.drawable.ic_home_wifi_disconnect_4, shownIcon(view));

        view.typeName = "ETHERNET";
        new OnlineStateListener(view).invoke(true);
        assertEquals(R.drawable.ic_home_ethernet_connected, shownIcon(view));
    }

    @Test
    public void wifiBarsFollowTheSignalAgainAfterEthernet() {
        NetworkIconView view = new NetworkIconView(RuntimeEnvironment.getApplication(), null);
        view.typeName = "WIFI";
        new OnlineStateListener(view).invoke(true);
        view.typeName = "ETHERNET";
        new OnlineStateListener(view).invoke(true);

        // After switching to Ethernet and back, the Wi-Fi icon must follow the level again: full
        // signal gives four bars.
        ShadowWifiManager.setSignalLevelInPercent(1f);
        view.typeName = "WIFI";
        new OnlineStateListener(view).invoke(true);
        assertEquals(R.drawable.ic_home_wifi_4, shownIcon(view));

        ShadowWifiManager.setSignalLevelInPercent(0f);
        // waitFor repeats the RSSI_CHANGED_ACTION broadcast until the one-bar icon appears, so the
        // test does not depend on when the view handles the broadcast.
        waitFor("a new reading redraws the bars", () -> {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
            return shownIcon(view) == R.drawable.ic_home_wifi_1;
        });
    }
}
