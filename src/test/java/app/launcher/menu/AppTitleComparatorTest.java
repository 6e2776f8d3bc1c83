package app.launcher.menu;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import launcher.model.AppTile;
import org.junit.Test;

/** J28: the hidden-applications list is sorted by the label shown, the user title or else the activity label. */
public class AppTitleComparatorTest {

    private static AppTile tile(String title, String activityTitle) {
        AppTile tile = new AppTile();
        tile.title = title;
        tile.activityTitle = activityTitle;
        return tile;
    }

    @Test
    public void sortsByTitleFallingBackToActivityTitle() {
        AppTile gamma = tile("Gamma", "Aaa");
        AppTile beta = tile(null, "Beta");
        AppTile alpha = tile("Alpha", "Zzz");
        List<AppTile> tiles = new ArrayList<>(Arrays.asList(gamma, beta, alpha));

        tiles.sort(new AppTitleComparator<AppTile>());

        assertEquals(Arrays.asList(alpha, beta, gamma), tiles);
    }
}
