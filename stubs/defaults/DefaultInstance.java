package defaults;

/**
 * Stand-in for androidx.emoji2.text.flatbuffer.Utf8 (its default instance, Utf8.DEFAULT = new Utf8Safe()):
 * emoji2 ships that class in libs/repackaged.jar, which is not on the build classpath. Only the shared
 * default instance is used, by io.buffer.ShortBufferReader (the app's copy of flatbuffer Table).
 */
public class DefaultInstance {
    public static DefaultInstance instance;
}
