/*
 * Copies an image file into the app's private images folder as a PNG under a random UUID name,
 * then deletes the earlier copy that it replaces.
 */
package app.launcher2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import app.util.ResourceUtils;

public final class BitmapFileSaver {
    /**
     * str is the previous file path to delete and str2 the source image path. Returns the new
     * path, or null if any step throws; in that case the old file is kept. An undecodable source
     * makes decodeFile return null, so compress throws and null is returned.
     */
    public static String replaceBitmapFile(Context context, String str, String str2) {
        String joinPath = ResourceUtils.joinPath(new StringBuilder().append(context.getFilesDir().toString()), File.separator, "images");
        File file = new File(joinPath);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        try {
            // A fresh UUID name means the new image never overwrites the old one, which stays
            // intact until the new file is written.
            File file2 = new File(joinPath, UUID.randomUUID().toString() + ".png");
            Bitmap decodeFile = BitmapFactory.decodeFile(str2);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                decodeFile.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            }
            if (str != null) {
                try {
                    new File(str).delete();
                } catch (Exception unused) {
                }
            }
            return file2.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
