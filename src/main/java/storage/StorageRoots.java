package storage;

import android.content.Context;

import app.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage volumes as the folder background picker lists them: the same volumes as
 * {@link StorageUtils#getStorageVolumes}, as {@link Root}s.
 */
public final class StorageRoots {

    private StorageRoots() {
    }

    public static List<Root> listRoots(Context context) {
        ArrayList<Root> roots = new ArrayList<>();
        for (StorageUtils.Volume volume : StorageUtils.getStorageVolumes(context)) {
            roots.add(new Root(volume.path, volume.description));
        }
        return roots;
    }

    public static final class Root extends StorageUtils.Volume {
        public Root(String path, String description) {
            super(path, description);
        }
    }
}
