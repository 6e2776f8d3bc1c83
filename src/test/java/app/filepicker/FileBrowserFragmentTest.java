/*
 * Robolectric test that gives FileBrowserFragment a temporary folder and a filter through its
 * arguments, attaches it to an activity and reads the adapter's items. The first item must be the
 * ".." entry, followed by the folder's entries that pass the filter. A click on the first row is
 * then caught through EventBus by a subscriber registered only around the click. That subscriber
 * must receive exactly one ItemWrapper, wrapping the same item.
 */
package app.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.filepicker.filter.CompositeFileFilter;
import app.filepicker.filter.PatternFileFilter;
import app.item.ItemWrapper;
import app.renderer.ItemNode;

import ca.pelrafen.atvlauncher.screens.pickfile.item.file.FileItemModel;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J52: one level of the file picker lists "..", then the folder's entries that pass the filter. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Subscriber that collects every ItemWrapper posted on the default bus while it is registered.
     */
    public static final class Clicks {
        final List<ItemWrapper> received = new ArrayList<>();

        @Subscribe
        public void on(ItemWrapper event) {
            received.add(event);
        }
    }

    @Test
    public void listsParentThenFilteredEntriesAndPostsClicks() throws Exception {
        folder.newFolder("photos");
        folder.newFile("a.png");
        // Expected result: a.png passes the png pattern, notes.txt does not, and the photos folder
        // is still listed.
        folder.newFile("notes.txt");
        ArrayList<FileFilter> filters = new ArrayList<>();
        filters.add(new PatternFileFilter(Pattern.compile(".*\\.png"), false, 1));
        Bundle args = new Bundle();
        args.putString("arg_path", folder.getRoot().getPath());
        // The fragment reads the arguments arg_path and arg_filter; the composite filter is stored
        // as a Serializable.
        args.putSerializable("arg_filter", new CompositeFileFilter(filters));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FileBrowserFragment fragment = new FileBrowserFragment();
        fragment.setArguments(args);
        // commitNow attaches the fragment at once, so its adapter is filled before the assertions
        // run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        List<String> names = new ArrayList<>();
        for (ItemNode item : fragment.getAdapter().getItems()) {
            names.add(((FileItemModel) item).file.getName());
        }
        assertEquals("..", names.get(0));
        // The entries after ".." are sorted here because the test does not check their listing
        // order.
        List<String> rest = new ArrayList<>(names.subList(1, names.size()));
        Collections.sort(rest);
        assertEquals(List.of("a.png", "photos"), rest);

        Clicks clicks = new Clicks();
        EventBus.getDefault().register(clicks);
        try {
            RecyclerView list = fragment.getRecyclerView();
            // Measuring and laying out the list by hand, then draining the main looper, makes the
            // RecyclerView create a holder for position 0.
            list.measure(1000, 1000);
            list.layout(0, 0, 1000, 1000);
            shadowOf(Looper.getMainLooper()).idle();
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals(1, clicks.received.size());
            // assertSame: the event carries the adapter's own item object.
            assertSame(fragment.getAdapter().getItems().get(0), clicks.received.get(0).item);
        } finally {
            // Unregistered in finally so the default bus keeps no reference to the subscriber if
            // an assertion fails.
            EventBus.getDefault().unregister(clicks);
        }
    }
}
