package app.filepicker.file;

import ca.pelrafen.atvlauncher.screens.pickfile.item.file.FileItemModel;

import java.io.File;

/** A file row as FileBrowserFragment lists it. */
public final class FileItem extends FileItemModel {
    public FileItem(File file) {
        super(file);
    }
}
