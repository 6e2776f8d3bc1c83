package app.filepicker.storage;

import app.util.StorageUtils;

import ca.pelrafen.atvlauncher.screens.pickfile.item.storage.StorageItemModel;

/** A storage-volume row as FileBrowserFragment lists it. */
public final class StorageRootItem extends StorageItemModel {
    public StorageRootItem(StorageUtils.Volume volume) {
        super(volume);
    }
}
