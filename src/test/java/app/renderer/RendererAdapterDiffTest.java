/*
 * Drives RendererAdapter.updateItems with a key-based differ and checks both the resulting item
 * list and the exact notification sequence. That sequence is compared with the one
 * DiffUtil.calculateDiff dispatches for the same lists. Recorder is both an AdapterDataObserver
 * and a ListUpdateCallback, so the adapter's range notifications and DiffUtil's callbacks become
 * the same event strings. Replaying the adapter's events on a copy of the old list must give a
 * list of the new size whose untouched rows match the new items at the same index. Fixed cases pin
 * exact sequences, and a seeded run covers 500 random list pairs.
 */
package app.renderer;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * updateItems with a differ set runs the diff inlined from DiffUtil: the adapter ends up with the
 * new items and reports the same updates the library's DiffUtil would.
 */
@RunWith(RobolectricTestRunner.class)
public class RendererAdapterDiffTest {

    /** Same item by key; contents also compare the value. */
    private static final class Item implements ItemNode {
        /**
         * The key decides identity in ByKey, and the value only matters when contents are
         * compared.
         */
        final String key;
        final int value;

        Item(String key, int value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public int getViewType() {
            return 1;
        }

        @Override
        public String toString() {
            // Key and value are joined, for example "A0", so the row check in update compares both
            // at once.
            return key + value;
        }
    }

    private static final class ByKey extends DiffCallback {
        @Override
        public boolean areItemsTheSame(ItemNode oldItem, ItemNode newItem) {
            // The casts assume that both lists hold only Item instances.
            return ((Item) oldItem).key.equals(((Item) newItem).key);
        }

        @Override
        public boolean areContentsTheSame(ItemNode oldItem, ItemNode newItem) {
            // Contents are equal only when the keys match and the values are equal, so B0 against
            // B1 is the same item with changed contents.
            return areItemsTheSame(oldItem, newItem) && ((Item) oldItem).value == ((Item) newItem).value;
        }
    }

    /** Records the adapter's notifications, and replays them on a copy of the old list. */
    private static final class Recorder extends RecyclerView.AdapterDataObserver implements ListUpdateCallback {
        final List<String> events = new ArrayList<>();
        final List<Object> replay;

        Recorder(List<? extends ItemNode> old) {
            replay = new ArrayList<>(old);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // ListUpdateCallback.onMoved carries no count, so the adapter is required to report
            // single-item moves for the two event streams to be comparable.
            assertEquals(1, itemCount);
            onMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onRemoved(int position, int count) {
            events.add("remove " + position + " " + count);
            // Removing at the same index count times drops the whole range, because the later rows
            // shift down after each removal.
            for (int i = 0; i < count; i++) replay.remove(position);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            events.add("move " + fromPosition + " " + toPosition);
            // The row is removed first and then inserted at toPosition, so toPosition is read as
            // an index in the list after the removal.
            replay.add(toPosition, replay.remove(fromPosition));
        }

        @Override
        public void onInserted(int position, int count) {
            events.add("insert " + position + " " + count);
            // Inserted rows are read from the new list by where they end up, once all updates ran.
            for (int i = 0; i < count; i++) replay.add(position + i, "new");
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            events.add("change " + position + " " + count);
            // Changed rows become a marker string, so the row check in update skips them.
            for (int i = 0; i < count; i++) replay.set(position + i, "changed");
        }
    }

    /**
     * Gives the library's answer: DiffUtil runs on the same lists with a fresh ByKey, and only its
     * dispatched events are returned for comparison.
     */
    private static List<String> library(List<Item> oldItems, List<Item> newItems) {
        ByKey callback = new ByKey();
        // The callback's own lists are filled before calculateDiff runs on it.
        callback.oldItems.addAll(oldItems);
        callback.newItems.addAll(newItems);
        Recorder recorder = new Recorder(oldItems);
        DiffUtil.calculateDiff(callback).dispatchUpdatesTo(recorder);
        return recorder.events;
    }

    /** Runs updateItems from oldItems to newItems and checks the adapter's items and updates. */
    private static List<String> update(List<Item> oldItems, List<Item> newItems) {
        RendererAdapter adapter = new RendererAdapter();
        // This first update runs before any differ is set, so it only installs the old list and
        // sends no notifications, as withoutDifferTheListIsOnlySwapped shows.
        adapter.updateItems(oldItems);
        adapter.setItemDiffer(new ByKey());
        Recorder recorder = new Recorder(oldItems);
        // The observer is registered after setup, so only the diffed update is recorded.
        adapter.registerAdapterDataObserver(recorder);

        adapter.updateItems(newItems);

        assertEquals(newItems, adapter.getItems());
        assertEquals(newItems.size(), adapter.getItemCount());
        // Rows kept untouched by the updates are the same items (by key, with equal contents).
        for (int i = 0; i < newItems.size(); i++) {
            Object row = recorder.replay.get(i);
            if (row instanceof Item) {
                // A row that is still an Item was neither inserted nor changed, so its key and
                // value must equal those of the new item at that index.
                assertEquals(newItems.get(i).toString(), row.toString());
            }
        }
        assertEquals(newItems.size(), recorder.replay.size());
        // The adapter's events must equal DiffUtil's exactly, including their order.
        assertEquals(library(oldItems, newItems), recorder.events);
        return recorder.events;
    }

    /**
     * All four items share value 0, so these cases differ only by key and order.
     */
    private static final Item a = new Item("A", 0), b = new Item("B", 0), c = new Item("C", 0), d = new Item("D", 0);

    @Test
    public void abcToCadMovesCRemovesBInsertsD() {
        List<String> events = update(Arrays.asList(a, b, c), Arrays.asList(c, a, d));
        // [A,B,C] + D, less B = [A,C,D]; A moves behind C = [C,A,D].
        assertEquals(Arrays.asList("insert 3 1", "remove 1 1", "move 0 1"), events);
    }

    @Test
    public void changedContentsAreReportedAsChanges() {
        List<String> events = update(Arrays.asList(a, b, c), Arrays.asList(a, new Item("B", 1), c, d));
        // B keeps its key but its value goes from 0 to 1, so after D is inserted at index 3 the
        // only other event is a change at index 1.
        assertEquals(Arrays.asList("insert 3 1", "change 1 1"), events);
    }

    @Test
    public void matchesLibraryDiffUtilOnRandomLists() {
        // A fixed seed makes the 500 rounds the same on every run.
        Random random = new Random(7);
        for (int round = 0; round < 500; round++) {
            List<Item> oldItems = new ArrayList<>();
            List<Item> newItems = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            // Each list takes 0 to 8 keys from a separately shuffled pool of 12. A key is
            // therefore unique within a list, the two lists overlap only in part, and empty lists
            // occur; values of 0 or 1 make some shared keys changed.
            for (int i = 0; i < 12; i++) keys.add("k" + i);
            Collections.shuffle(keys, random);
            int oldSize = random.nextInt(9);
            for (int i = 0; i < oldSize; i++) oldItems.add(new Item(keys.get(i), random.nextInt(2)));
            Collections.shuffle(keys, random);
            int newSize = random.nextInt(9);
            for (int i = 0; i < newSize; i++) newItems.add(new Item(keys.get(i), random.nextInt(2)));
            update(oldItems, newItems);
        }
    }

    @Test
    public void withoutDifferTheListIsOnlySwapped() {
        RendererAdapter adapter = new RendererAdapter();
        // The replay list starts empty because only the events are checked here.
        Recorder recorder = new Recorder(Arrays.<Item>asList());
        adapter.registerAdapterDataObserver(recorder);
        adapter.updateItems(Arrays.asList(a, b));
        assertEquals(Arrays.asList(a, b), adapter.getItems());
        // Without a differ there are no notifications at all, even though two items appeared.
        assertEquals(Arrays.<String>asList(), recorder.events);
    }
}
