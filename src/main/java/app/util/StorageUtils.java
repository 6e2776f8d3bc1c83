package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's storage volumes, as the file pickers list them at their top level: the primary
 * shared storage first, then every other volume the app can reach (SD cards, USB drives). Each is
 * known by the path of its root directory and a description to show.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** Same list as {@link #getStorageVolumes}. */
    public static List<Volume> getVolumes(Context context) {
        return getStorageVolumes(context);
    }

    public static List<Volume> getStorageVolumes(Context context) {
        ArrayList<Volume> volumes = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null) {
            volumes.add(new Volume(primary.getPath(), describe(context, primary)));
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
                if (indexOf(volumes, root) < 0) {
                    volumes.add(new Volume(root, describe(context, new File(root))));
                }
            }
        }
        return volumes;
    }

    private static int indexOf(List<Volume> volumes, String path) {
        for (int i = 0; i < volumes.size(); i++) {
            if (volumes.get(i).path.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private static String describe(Context context, File root) {
        if (Build.VERSION.SDK_INT >= 24) {
            StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            android.os.storage.StorageVolume volume = manager == null ? null : manager.getStorageVolume(root);
            if (volume != null) {
                String description = volume.getDescription(context);
                if (description != null) {
                    return description;
                }
            }
        }
        return root.getName();
    }

    public static class Volume {
        public final String path;
        public final String description;

        public Volume(String path, String description) {
            this.path = path;
            this.description = description;
        }

        /** The description, or the root folder's name when there is none. */
        public String getLabel(Context context) {
            return description != null && !description.isEmpty() ? description : new File(path).getName();
        }
    }
}
