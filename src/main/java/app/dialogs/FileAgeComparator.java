/*
 * Compares two File objects by last-modified time for sorting; non-File arguments throw
 * ClassCastException.
 */
package app.dialogs;

import java.io.File;
import java.util.Comparator;

import util.Helpers;

// Orders files newest first
public final class FileAgeComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // b's timestamp is passed before a's, swapping the usual argument order.
        return Helpers.compareLong(((File) b).lastModified(), ((File) a).lastModified());
    }
}
