package app.util;

import com.launcher.thangmath.R;

import java.io.File;
import java.util.Locale;

import storage.FileTypes;

/**
 * Tells what kind of entry a file-picker row is: a folder, or a file whose extension is one of a
 * {@link FileTypes.FileType}'s, or any other file. Each kind has an icon and a type name (string
 * resources) for the picker's info pane and rows.
 */
public final class FileClassifier {

    private FileClassifier() {
    }

    public static Info classify(File file) {
        if (file.isDirectory()) {
            return new Info(null, R.drawable.ic_type_folder, R.string.file_picker_type_folder);
        }
        FileTypes.FileType type = typeOf(file);
        if (type == null) {
            return new Info(null, R.drawable.ic_file_type_file, R.string.file_picker_type_file);
        }
        switch (type) {
            case IMAGE:
                return new Info(type, R.drawable.ic_file_type_image, R.string.file_picker_type_image);
            case VIDEO:
                return new Info(type, R.drawable.ic_file_type_media, R.string.file_picker_type_video);
            case AUDIO:
                return new Info(type, R.drawable.ic_file_type_media, R.string.file_picker_type_audio);
            case ARCHIVE:
                return new Info(type, R.drawable.ic_file_type_file, R.string.file_picker_type_archive);
            case APK:
                return new Info(type, R.drawable.ic_file_type_file, R.string.file_picker_type_apk);
            default:
                return new Info(type, R.drawable.ic_file_type_file, R.string.file_picker_type_file);
        }
    }

    /** The type whose extensions include the file's (case ignored), or null. */
    public static FileTypes.FileType typeOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (FileTypes.FileType type : FileTypes.FileType.values()) {
            for (String candidate : type.extensions) {
                if (candidate.equals(extension)) {
                    return type;
                }
            }
        }
        return null;
    }

    public static final class Info {
        /** The file's type, or null for a folder or an unknown kind of file. */
        public final FileTypes.FileType type;
        public final int iconRes;
        /** String resource of the kind's name. */
        public final int typeName;

        public Info(FileTypes.FileType type, int iconRes, int typeName) {
            this.type = type;
            this.iconRes = iconRes;
            this.typeName = typeName;
        }
    }
}
