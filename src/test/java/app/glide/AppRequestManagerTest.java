/*
 * Robolectric test that Glide, asked for a request manager for the application, hands out the
 * app's AppRequestManager. It also checks that the builder from its loadFile is still an
 * AppRequestBuilder after a chained override call.
 */
package app.glide;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppRequestManagerTest {

    @Test
    public void glideHandsOutAppRequestManagers() {
        RequestManager manager = Glide.with(RuntimeEnvironment.getApplication());

        assertTrue(manager instanceof AppRequestManager);
        // The type is checked after override, so the chained option call must still return the
        // app's own builder class.
        Object builder = ((AppRequestManager) manager).loadFile(new File("wallpaper.png")).override(10, 10);
        assertTrue(builder instanceof AppRequestBuilder);
    }
}
