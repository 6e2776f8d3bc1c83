/*
 * Checks FileUtils.formatSize and FileUtils.listFilesSorted on the plain JVM, using JUnit's
 * TemporaryFolder for real files and folders. The default locale is pinned to US around each test,
 * so formatted sizes use a dot as the decimal separator whatever the machine's settings, and it is
 * restored afterwards.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The locale found before each test, put back in restoreLocale.
     */
    private Locale saved;

    @Before
    public void useEnglishNumbers() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void formatSizePicksThe1024Group() {
        // Zero and negative sizes both give a bare "0" with no unit.
        assertEquals("0", FileUtils.formatSize(0));
        assertEquals("0", FileUtils.formatSize(-5));
        // Worked values: 1023 stays in bytes with two decimals; 1536 / 1024 = 1.5 gives "1.50 KB";
        // 2 * 1024 * 1024 divides by 1024 twice to give "2.00 MB".
        assertEquals("1023.00 B", FileUtils.formatSize(1023));
        assertEquals("1.50 KB", FileUtils.formatSize(1536));
        assertEquals("2.00 MB", FileUtils.formatSize(2L * 1024 * 1024));
    }

    @Test
    public void listsDirectoriesFirstThenNamesIgnoringCase() throws Exception {
        folder.newFile("b.txt");
        folder.newFile("A.txt");
        folder.newFolder("zeta");
        folder.newFolder("Alpha");

        List<String> names = new ArrayList<>();
        // Only file names are compared, so the list is mapped to names first.
        for (File f : FileUtils.listFilesSorted(folder.getRoot().getPath(), null)) {
            names.add(f.getName());
        }

        // Both folders come before both files, and each group is in name order.
        assertEquals(List.of("Alpha", "zeta", "A.txt", "b.txt"), names);
    }

    @Test
    public void missingDirectoryGivesAnEmptyList() {
        // A path that does not exist gives an empty list rather than an exception.
        assertTrue(FileUtils.listFilesSorted(new File(folder.getRoot(), "none").getPath(), null).isEmpty());
    }
}
