/*
 * Checks StartActivity under Robolectric. start() builds an intent carrying packageName and,
 * optionally, className. Each test creates the activity and reads from its shadow which activity
 * it launched and what result it set.
 */
package ca.pelrafen.atvlauncher.screens.startactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J60: StartActivity starts the exported activity its extras name and closes with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static Intent start(String packageName, String className) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
        intent.putExtra("packageName", packageName);
        // className is put only when given, so the null case leaves the extra absent rather than
        // holding null.
        if (className != null) intent.putExtra("className", className);
        return intent;
    }

    @Test
    public void startsTheNamedExportedActivityAndFinishesWithOk() {
        ComponentName target = new ComponentName("org.example.news", "org.example.news.Main");
        // Registers the target with the shadow package manager, and setting exported to true makes
        // it an exported activity the launch can reach.
        ActivityInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(target);
        info.exported = true;

        StartActivity activity = Robolectric.buildActivity(StartActivity.class, start(target.getPackageName(), target.getClassName())).create().get();

        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(target, started.getComponent());
        // The mask tests the FLAG_ACTIVITY_NEW_TASK bit alone, whatever other flags the launched
        // intent carries.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doesNothingWithoutAClassName() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, start("org.example.news", null)).create().get();

        assertNull(shadowOf(activity).getNextStartedActivity());
        // Without a class name nothing is launched and the activity is not finishing after create,
        // so no result code is asserted.
        assertFalse(activity.isFinishing());
    }
}
