/*
 * Launches another app's activity named by the packageName and className extras, then finishes
 * with RESULT_OK (-1). The target is looked up through the package manager and started in a new
 * task only when its ActivityInfo says it is exported.
 */
package ca.pelrafen.atvlauncher.screens.startactivity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.BaseBundle;
import android.os.Bundle;

public final class StartActivity extends Activity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String className;
        String packageName;
        super.onCreate(savedInstanceState);
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                packageName = extras.getString("packageName");
                // If either name is missing, the method returns before setResult and finish.
                if (packageName == null || (className = extras.getString("className")) == null) {
                    return;
                }
                ComponentName component = new ComponentName(packageName, className);
                // getActivityInfo throws NameNotFoundException for an unknown component; the catch
                // prints it and the activity still finishes.
                ActivityInfo activityInfo = getPackageManager().getActivityInfo(component, 0);
                if (activityInfo.exported) {
                    Intent launchIntent = new Intent();
                    launchIntent.setComponent(component);
                    // FLAG_ACTIVITY_NEW_TASK starts the target in its own task rather than on this
                    // activity's stack.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(-1);
            finish();
        }
    }

}
