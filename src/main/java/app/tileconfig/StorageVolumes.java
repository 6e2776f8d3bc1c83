package app.tileconfig;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's storage volumes, as the file browser lists them: the primary shared storage first,
 * then every other mounted volume the app can reach (SD cards, USB drives). Each volume is known by
 * the path of its root directory and a description to show.
 */
public final class StorageVolumes {

    private StorageVolumes() {
    }

    public static List<StorageVolume> getVolumes(Context context) {
        ArrayList<StorageVolume> volumes = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null) {
            volumes.add(new StorageVolume(primary.getPath(), describe(context, primary)));
        }
        // Each volume's app-specific directory lies under <root>/Android/data/<package>/files.
        File[] appDirs = context.getExternalFilesDirs(null);
        if (appDirs != null) {
            for (File dir : appDirs) {
                if (dir == null) {
                    continue;
                }
                String path = dir.getPath();
                int cut = path.indexOf("/Android/data/");
                if (cut <= 0) {
                    continue;
                }
                String root = path.substring(0, cut);
                if (!contains(volumes, root)) {
                    volumes.add(new StorageVolume(root, describe(context, new File(root))));
                }
            }
        }
        return volumes;
    }

    private static boolean contains(List<StorageVolume> volumes, String path) {
        for (StorageVolume volume : volumes) {
            if (volume.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    private static String describe(Context context, File root) {
        if (Build.VERSION.SDK_INT >= 24) {
            StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            android.os.storage.StorageVolume volume = manager == null ? null : manager.getStorageVolume(root);
            if (volume != null) {
                return volume.getDescription(context);
            }
        }
        return root.getName();
    }

    public static final class StorageVolume {
        public final String path;
        public final String description;

        public StorageVolume(String path, String description) {
            this.path = path;
            this.description = description;
        }
    }
}
