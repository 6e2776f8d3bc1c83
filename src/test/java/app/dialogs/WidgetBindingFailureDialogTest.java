/*
 * Robolectric test that builds the widget-binding failure dialog inside a started activity and
 * checks that its WebView loaded the English explanation page from the app's assets. It then opens
 * that asset directly and checks that the page mentions the appwidget grantbind command.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** J47: a refused widget binding is explained by the English asset page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetBindingFailureDialogTest {

    @Test
    public void loadsTheExplanationPageFromTheAssets() throws Exception {
        // A fully set-up FragmentActivity hosts the dialog, which is constructed but never shown.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        WidgetBindingFailureDialog dialog = new WidgetBindingFailureDialog(activity);

        WebView content = dialog.views.contentView;
        // The shadow records the URL passed to the WebView, which confirms the load without
        // rendering the page.
        assertEquals("file:///android_asset/en/widget_binding_failure_explanation.html",
                shadowOf(content).getLastLoadedUrl());
        // try-with-resources closes the asset stream once it has been read.
        try (InputStream page = activity.getAssets().open("en/widget_binding_failure_explanation.html")) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("appwidget grantbind"));
        }
    }
}
