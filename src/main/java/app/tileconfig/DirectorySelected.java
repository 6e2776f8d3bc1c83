/*
 * Bus event carrying a chosen directory; TileConfigAction stores its path as image background.
 */
package app.tileconfig;

import java.io.File;

public final class DirectorySelected {

    public final File file;

    public DirectorySelected(File file) {
        this.file = file;
    }
}
