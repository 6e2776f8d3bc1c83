/*
 * File helpers: list a directory's entries with directories first and names in case-insensitive
 * order, and format byte counts with 1024-based units.
 */
package app.util;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.LinkedList;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FileUtils {
    public static final LinkedList<File> listFilesSorted(String path, FileFilter fileFilter) {
        File[] files = new File(path).listFiles(fileFilter);
        // listFiles returns null when the path is not a directory or an I/O error occurs; an empty
        // list is returned in that case.
        if (files == null) return new LinkedList<>();
        LinkedList<File> list = new LinkedList<>(Arrays.asList(files));
        CollectionsKt.sortWith(list, (a, b) -> (Integer) DirectoriesFirstComparator.INSTANCE.invoke(a, b));
        return list;
    }

    public static final String formatSize(long size) {
        // Zero and negative sizes give "0" with no unit.
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroup is the floor of log base 1024 of size. 1536 gives 1, so 1536 / 1024 prints
        // "1.50 KB"; 1023 gives 0 and "1023.00 B". DecimalFormat follows the default locale's
        // decimal separator.
        int digitGroup = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#0.00").format(size / Math.pow(1024, digitGroup)) + " " + units[digitGroup];
    }

    /**
     * Orders directories before files, then by name ignoring case.
     */
    public static final class DirectoriesFirstComparator extends Lambda implements Function2 {
        public static final DirectoriesFirstComparator INSTANCE = new DirectoriesFirstComparator();

        public DirectoriesFirstComparator() {
            super(2);
        }

        @Override
        public final Object invoke(Object first, Object second) {
            File file1 = (File) first;
            File file2 = (File) second;
            Intrinsics.checkNotNullParameter(file1, "f1");
            Intrinsics.checkNotNullParameter(file2, "f2");
            int returnVal;
            // A directory sorts before a file, and a file after a directory. Other pairs,
            // including two directories, two files, or a path that is neither, compare by name
            // ignoring case, so "b" against "A" gives a positive result.
            if (file1 == file2) {
                returnVal = 0;
            } else if (file1.isDirectory() && file2.isFile()) {
                returnVal = -1;
            } else if (file1.isFile() && file2.isDirectory()) {
                returnVal = 1;
            } else {
                String name = file1.getName();
                Intrinsics.checkNotNullExpressionValue(name, "f1.name");
                String name2 = file2.getName();
                Intrinsics.checkNotNullExpressionValue(name2, "f2.name");
                returnVal = name.compareToIgnoreCase(name2);
            }
            return returnVal;
        }
    }
}
