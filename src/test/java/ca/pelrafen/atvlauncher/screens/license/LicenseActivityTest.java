/*
 * Drives the licence screen under Robolectric: each test builds LicenseActivity from an intent
 * carrying an error message and an error code, runs it through setup, and reads its views. The
 * retry tests click the button with the debounced listener switched on and then drain the main
 * looper. They then assert that the activity neither finishes nor starts another activity.
 */
package ca.pelrafen.atvlauncher.screens.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.veldavex.DebouncedClickListener;

import com.launcher.thangmath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J61: the licence screen shows why it was started, and Retry never lets the app through. */
@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

    /**
     * Puts the message and code under the extra keys the activity reads. setup() takes the
     * activity through create, start and resume, so the views are filled before a test reads them.
     */
    private static LicenseActivity start(String message, int code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LicenseActivity.class);
        intent.putExtra("error-message", message);
        intent.putExtra("error-code", code);
        return Robolectric.buildActivity(LicenseActivity.class, intent).setup().get();
    }

    private static void clickRetry(LicenseActivity activity) {
        // Sets the static switch on DebouncedClickListener before the click, so the retry button's
        // listener runs under that setting.
        DebouncedClickListener.enabled = true;
        activity.retryButton.performClick();
        // Runs whatever the click posted to the main looper, so its effects are in place before
        // the caller's asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheMessageAndCodeItIsStartedWith() {
        LicenseActivity activity = start("Not licensed", 3);

        // Builds the expected text from the same format resource, so the test checks that the
        // message and then the code are substituted, not the resource's wording.
        String expected = String.format(activity.getString(R.string.activity_license_message), "Not licensed", 3);
        assertEquals(expected, activity.errorMessageTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.buyAppButton.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void hidesBuyOnlyForCodes16To18() {
        // Both edges are covered: 15 and 19 keep Buy visible, while 16, 17 and 18 hide it, so the
        // hidden range is inclusive at both ends.
        assertEquals(View.VISIBLE, start("m", 15).buyAppButton.getVisibility());
        assertEquals(View.GONE, start("m", 16).buyAppButton.getVisibility());
        assertEquals(View.GONE, start("m", 17).buyAppButton.getVisibility());
        assertEquals(View.GONE, start("m", 18).buyAppButton.getVisibility());
        assertEquals(View.VISIBLE, start("m", 19).buyAppButton.getVisibility());
    }

    @Test
    public void retryWithTheLicenceCheckNeverAllows() {
        LicenseActivity activity = start("Not licensed", 1);

        clickRetry(activity);

        // No allow: the screen stays, and the app is not restarted.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void retryWithoutTheLicenceCheckShowsARefusal() {
        LicenseActivity activity = start("first", 1);
        // Switches the check off on the verifier held by the activity's checker before clicking,
        // which covers the branch that refuses without running the check.
        activity.licenseChecker.verifier.licenseCheckEnabled = false;

        clickRetry(activity);

        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // The starting message must have been replaced and the progress bar hidden again, which
        // shows the refusal branch ran to its end.
        assertFalse(activity.errorMessageTextView.getText().toString().contains("first"));
    }
}
