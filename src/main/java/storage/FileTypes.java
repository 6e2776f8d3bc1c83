package storage;

/**
 * The kinds of file the pickers tell apart, each with the file-name extensions (lower case,
 * without the dot) that mark it.
 */
public final class FileTypes {

    private FileTypes() {
    }

    public enum FileType {
        IMAGE("png", "jpg", "jpeg", "gif", "bmp", "webp"),
        VIDEO("mp4", "mkv", "avi", "mov", "webm", "3gp"),
        AUDIO("mp3", "ogg", "wav", "flac", "m4a", "aac"),
        ARCHIVE("zip", "rar", "7z", "tar", "gz"),
        APK("apk");

        public final String[] extensions;

        FileType(String... extensions) {
            this.extensions = extensions;
        }
    }
}
