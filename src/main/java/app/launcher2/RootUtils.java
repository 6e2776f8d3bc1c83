package app.launcher2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Root shell helper: finds an su binary and runs commands through it.
 */
public final class RootUtils {

    private static final String[] SU_PATHS = {"/system/xbin/su", "/system/bin/su", "/sbin/su", "/su/bin/su", "/vendor/bin/su"};

    /** Path of the su binary, or null while none was found (see ensureRoot). */
    public static String rootPath;

    private RootUtils() {
    }

    /** Looks for an executable su binary and stores its path in rootPath. */
    public static synchronized void ensureRoot() {
        for (String path : SU_PATHS) {
            File file = new File(path);
            if (file.exists() && file.canExecute()) {
                rootPath = path;
                return;
            }
        }
    }

    public static synchronized boolean isSuAvailable() {
        if (rootPath == null) {
            ensureRoot();
        }
        return rootPath != null;
    }

    /**
     * Runs command in a root shell and waits at most timeoutSeconds for it.
     *
     * @return the exit code, or -1 when the command did not end in time
     */
    public static int execCommand(String command, int timeoutSeconds) throws IOException {
        if (!isSuAvailable()) {
            throw new IOException("su is not available");
        }
        Process process = new ProcessBuilder(rootPath, "-c", command).redirectErrorStream(true).start();
        try {
            if (!process.waitFor(timeoutSeconds, TimeUnit.SECONDS)) {
                process.destroy();
                return -1;
            }
            return process.exitValue();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            process.destroy();
            throw new IOException(e);
        } finally {
            closeStreams(process);
        }
    }

    private static void closeStreams(Process process) {
        for (Closeable stream : new Closeable[]{process.getOutputStream(), process.getInputStream(), process.getErrorStream()}) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
