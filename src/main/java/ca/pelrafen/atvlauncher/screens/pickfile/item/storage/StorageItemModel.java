/*
 * A pick-file row for one storage volume. Equality and hashing go by the volume's root path only.
 */
package ca.pelrafen.atvlauncher.screens.pickfile.item.storage;

import app.renderer.ItemNode;
import app.util.StorageUtils;

/**
 * A storage-volume row of the pick-file screen's top level (type and view type 1).
 */
public class StorageItemModel implements ItemNode {
    public static final int TYPE = 1;

    public final StorageUtils.Volume storage;

    public StorageItemModel(StorageUtils.Volume storage) {
        this.storage = storage;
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
        // Two rows for the same root are equal even when their descriptions differ.
        return other instanceof StorageItemModel && ((StorageItemModel) other).storage.path.equals(storage.path);
    }

    @Override
    public int hashCode() {
        // Hashed on the same path that equals compares, so equal rows share a hash.
        return storage.path.hashCode();
    }
}
