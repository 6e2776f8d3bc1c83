/*
 * Bus event carrying a chosen file, whose path TileConfigAction stores as image background.
 */
package app.tileconfig;

import java.io.File;

public final class FileSelected {

    public final File file;

    public FileSelected(File file) {
        this.file = file;
    }
}
