/*
 * Tests LauncherWidgetHostView under Robolectric by handing it content views through prepareView,
 * setting its availableWidth and availableHeight fields directly and calling setScale with a
 * percentage. The assertions then check the derived contentWidth and contentHeight, the child's
 * scale and its layout width, and whether the error layout counts as shown.
 */
package app.widget2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LauncherWidgetHostViewTest {

    /**
     * Builds a full-width child with the given height and passes it through prepareView so the
     * host takes it as its content. It returns the child so a test can read back its scale and
     * layout params.
     */
    private View content(LauncherWidgetHostView host, int height) {
        View child = new View(RuntimeEnvironment.getApplication());
        child.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        host.prepareView(child);
        return child;
    }

    @Test
    public void scaleLaysContentOutAtTheUnscaledSize() {
        LauncherWidgetHostView host = new LauncherWidgetHostView(RuntimeEnvironment.getApplication());
        View child = content(host, FrameLayout.LayoutParams.MATCH_PARENT);
        // The sizes are set straight on the fields, so setScale works from these numbers without
        // any measure or layout pass.
        host.availableWidth = 400;
        host.availableHeight = 200;

        host.setScale(80);

        // At 80 percent the content is laid out larger and shrunk back: 400 / 0.8 = 500 wide and
        // 200 / 0.8 = 250 high, drawn at scale 0.8.
        assertEquals(500, host.contentWidth);
        assertEquals(250, host.contentHeight);
        assertEquals(0.8f, child.getScaleX(), 0.0001f);
        assertEquals(500, child.getLayoutParams().width);
    }

    @Test
    public void wrapContentHeightIsKept() {
        LauncherWidgetHostView host = new LauncherWidgetHostView(RuntimeEnvironment.getApplication());
        content(host, FrameLayout.LayoutParams.WRAP_CONTENT);
        host.availableWidth = 300;
        host.availableHeight = 300;

        host.setScale(50);

        // The width is derived as 300 / 0.5 = 600, while the height keeps the child's WRAP_CONTENT
        // instead of becoming 600.
        assertEquals(600, host.contentWidth);
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, host.contentHeight);
    }

    @Test
    public void errorLayoutIsRecognised() {
        LauncherWidgetHostView host = new LauncherWidgetHostView(RuntimeEnvironment.getApplication());
        // A fresh host with no prepared content already reports the error layout as shown.
        assertTrue(host.isErrorLayoutShown());
        content(host, FrameLayout.LayoutParams.MATCH_PARENT);
        assertFalse(host.isErrorLayoutShown());
        // Preparing the host's own error view as content makes it report the error layout again.
        host.prepareView(host.getErrorView());
        assertTrue(host.isErrorLayoutShown());
    }
}
