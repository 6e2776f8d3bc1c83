/*
 * Plain JUnit test that sorts three temporary files with FileAgeComparator and expects them in
 * descending modification time.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J55: the backup picker lists the newest backup first. */
public class FileAgeComparatorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    @SuppressWarnings("unchecked")
    public void ordersNewestFirst() throws Exception {
        File old = folder.newFile("old.mid");
        File newest = folder.newFile("newest.mid");
        File middle = folder.newFile("middle.mid");
        old.setLastModified(1_000_000L);
        middle.setLastModified(2_000_000L);
        // Times of 1,000,000, 2,000,000 and 3,000,000 ms are set apart from creation order, so
        // only the timestamps decide the result: newest, middle, old.
        newest.setLastModified(3_000_000L);

        // The input order old, newest, middle is neither the expected order nor its reverse.
        List<File> files = new ArrayList<>(Arrays.asList(old, newest, middle));
        files.sort(new FileAgeComparator<File>());

        assertEquals(Arrays.asList(newest, middle, old), files);
    }
}
