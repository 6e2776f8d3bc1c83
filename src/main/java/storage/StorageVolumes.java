package storage;

import android.content.Context;

import app.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage volumes as the tile settings' file browser lists them: the same volumes as
 * {@link StorageUtils#getStorageVolumes}, as {@link StorageVolume}s.
 */
public final class StorageVolumes {

    private StorageVolumes() {
    }

    public static List<StorageVolume> getVolumes(Context context) {
        ArrayList<StorageVolume> volumes = new ArrayList<>();
        for (StorageUtils.Volume volume : StorageUtils.getStorageVolumes(context)) {
            volumes.add(new StorageVolume(volume.path, volume.description));
        }
        return volumes;
    }

    public static final class StorageVolume extends StorageUtils.Volume {
        public StorageVolume(String path, String description) {
            super(path, description);
        }
    }
}
