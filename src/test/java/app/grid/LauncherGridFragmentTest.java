package app.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MovableListAdapter;
import app.launcher.content.ContentFragment;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import com.launcher.thangmath.R;
import toothpick.Toothpick;

import java.util.ArrayList;
import java.util.List;

import launcher.model.Section;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import relation.TileSectionRecord;

/**
 * J02/J03 through the program's own start: once the home is shown, the grid lists every visible
 * section as its title adapter followed by its own adapter, in the sections' position order (titles
 * take position*10-5, sections position*10).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherGridFragmentTest {

    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    @Test
    public void titleAndSectionAdaptersFollowSectionPositions() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName("org.example.news", "org.example.news.Main");
        PackageInfo info = new PackageInfo();
        info.packageName = main.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = main.getPackageName();
        pm.installPackage(info);
        ActivityInfo activity = pm.addActivityIfNotPresent(main);
        activity.nonLocalizedLabel = "News";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);

        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, home).setup().get();
        LauncherGridFragment grid = null;
        for (int i = 0; i < 100 && (grid == null || grid.getSections() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            grid = findGrid(launcher);
        }
        assertNotNull("the home shows the grid", grid);
        assertNotNull("the grid got its sections", grid.getSections());

        List<TileSectionRecord> sections = new ArrayList<>(grid.getSections());
        assertFalse(sections.isEmpty());
        sections.sort((a, b) -> Integer.compare(a.position, b.position));
        List<String> expected = new ArrayList<>();
        for (Section section : sections) {
            if (section.type != 3) {
                expected.add("title-" + section.uuid);
                expected.add(section.uuid);
            }
        }
        List<String> shown = new ArrayList<>();
        for (RecyclerView.Adapter<?> adapter : grid.getGridView().getCompositeAdapter().getItems()) {
            shown.add(((MovableListAdapter) adapter).key);
        }
        assertEquals(expected, shown);
    }

    private static LauncherGridFragment findGrid(LauncherActivity launcher) {
        Fragment home = launcher.getSupportFragmentManager().findFragmentByTag(launcher.launcherFragmentTag);
        if (home == null || !home.isAdded()) {
            return null;
        }
        Fragment content = home.getChildFragmentManager().findFragmentById(R.id.frame);
        if (content == null) {
            return null;
        }
        return (LauncherGridFragment) content.getChildFragmentManager().findFragmentByTag(ContentFragment.GRID_TAG);
    }
}
