package ca.pelrafen.atvlauncher.screens.pickfile.item.file;

import app.renderer.ItemNode;

import java.io.File;

/**
 * A file or folder row of the pick-file screen (type and view type 2). The ".." row stands for the
 * parent folder.
 */
public class FileItemModel implements ItemNode {
    public static final int TYPE = 2;

    public final File file;

    public FileItemModel(File file) {
        this.file = file;
    }

    public int getType() {
        return TYPE;
    }

    @Override
    public int getViewType() {
        return TYPE;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FileItemModel && ((FileItemModel) other).file.equals(file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }
}
