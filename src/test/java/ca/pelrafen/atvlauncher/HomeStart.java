/*
 * Fills Robolectric's package manager with three launchable apps, then opens the home screen.
 * After waiting for background loading, it lays the window out at a fixed 1920x1080 pixel size and
 * draws it into a bitmap. It then writes the image and dumps the view tree. print and name walk
 * the tree recursively and write one line per visible view.
 */
package ca.pelrafen.atvlauncher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's driver (README): Robolectric is the host. It installs a few launchable apps,
 * creates LauncherApplication and starts LauncherActivity with the HOME intent as Android would, lets
 * the loading finish, saves a PNG of the window to target/home.png and prints the visible views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class HomeStart {

    @Test
    public void start() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Each row pairs a package name with the label used for both the application and its
        // activity.
        String[][] apps = {{"org.example.news", "News"}, {"org.example.music", "Music"}, {"org.example.games", "Games"}};
        for (String[] app : apps) {
            // The activity class is the package name plus ".Main", for example
            // org.example.news.Main.
            ComponentName main = new ComponentName(app[0], app[0] + ".Main");
            PackageInfo info = new PackageInfo();
            info.packageName = app[0];
            info.versionName = "1.0";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app[0];
            info.applicationInfo.nonLocalizedLabel = app[1];
            pm.installPackage(info);
            // The label is also set on the ActivityInfo because launcher queries list activities,
            // not packages.
            ActivityInfo activity = pm.addActivityIfNotPresent(main);
            activity.nonLocalizedLabel = app[1];
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            // The MAIN action with the LAUNCHER category makes the activity show up among
            // launchable apps.
            pm.addIntentFilterForActivity(main, filter);
        }

        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // setup() takes the activity through create, start and resume, so the window and its views
        // exist afterwards.
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class, home).setup();
        View root = controller.get().getWindow().getDecorView();
        // The loading runs on Rx's io threads: let them finish and the main thread take their results.
        for (int i = 0; i < 50; i++) {
            // Each round runs the tasks queued on the main thread, then sleeps so the background
            // threads can post more. Fifty rounds of 100 ms give the loading about five seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // With the xhdpi qualifier, 960dp by 540dp is 1920 by 1080 pixels, so this exact size
        // matches the configured screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1080);
        // The bitmap matches the laid-out size, so the whole window fits with nothing cropped.
        Bitmap bitmap = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
        print(root, "");
    }

    /**
     * Works depth first with two more spaces of indent per level. A view that is not VISIBLE is
     * skipped together with its whole subtree. Each line gives the class name, then an optional
     * #id, the quoted text of a TextView, and width x height.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only positive ids are looked up by name, and views without an id get no id part.
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? " #" + name(view) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    /**
     * Turns an id into its resource entry name, and falls back to the bare number when the lookup
     * throws, as it does for ids with no resource entry.
     */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
