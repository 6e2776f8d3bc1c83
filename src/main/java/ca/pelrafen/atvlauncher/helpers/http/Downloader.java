/*
 * Saves a URL's body to a local file and reports begin, progress, success and failure to optional
 * listeners. download enqueues a GET on an inner HttpClient whose handlers are DownloadCallback
 * instances. OkHttp's threads then call writeResponse, reportProgress, postDone or postFailure,
 * and each listener call is posted to the main thread. A partial wake lock is taken when the
 * response arrives and released when the outcome is reported.
 */
package ca.pelrafen.atvlauncher.helpers.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import okhttp3.Call;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class Downloader extends HttpClient {

    private Context context;
    /**
     * Replaced by each writeResponse call. reportSuccess and reportIoFailure release it without a
     * check, so they must only follow a response.
     */
    private PowerManager.WakeLock mWakeLock;

    public Downloader(Context context) {
        this.context = context;
        final HttpClient client = new HttpClient();
        this.client = client.enableTLS12();
    }

    /**
     * Handlers set on this inner client persist, so each download call replaces the previous
     * callbacks.
     */
    private final HttpClient client;

    DownloadBeginHandler downloadBeginHandler;
    DownloadFailureHandler downloadFailureHandler;
    DownloadProgressHandler downloadProgressHandler;
    DownloadSuccessHandler downloadSuccessHandler;

    void reportIoFailure(String url, String filePath, Exception e) {
        mWakeLock.release();
        if (downloadFailureHandler != null) {
            downloadFailureHandler.onFailure(url, filePath, e);
        }
    }

    void writeResponse(String filePath, String url, Call call, Response response) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // The partial wake lock keeps the CPU running during the copy even if the screen turns
        // off.
        mWakeLock = pm.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());
        mWakeLock.acquire();

        BufferedSink sink = null;
        try {
            File file = new File(filePath);
            String parentPath = file.getParent();
            File parentDir = new File(parentPath);
            // If mkdirs fails, the FileOutputStream below throws and the failure path runs.
            if (!parentDir.isDirectory()) {
                parentDir.mkdirs();
            }

            FileOutputStream stream = new FileOutputStream(file);
            sink = Okio.buffer(Okio.sink(stream));

            Source source = response.body().source();
            if (source == null) {
                throw new IllegalArgumentException("source == null");
            }
            // Copy the body in 8 KiB chunks, flushing complete segments as they fill
            while (source.read(sink.buffer(), 8192L) != -1L) {
                sink.emitCompleteSegments();
            }
            sink.close();
        } catch (Exception e) {
            // Any exception, including a body read error, is reported on the main thread as an I/O
            // failure with type 0.
            runOnUiThread(new DownloadCallbackRunnable(this, url, filePath, e, 0));
        } finally {
            // Both are closed on every path; closing the response body frees its connection.
            closeQuietly(sink);
            closeQuietly(response.body());
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    void reportProgress(String url, String filePath, long bytesRead, long contentLength) {
        if (downloadProgressHandler != null) {
            runOnUiThread(() -> {
                // Example: 2500 bytes of 10000 gives 25, and an unknown length of -1 gives -1.
                int progress = contentLength == -1 ? -1 : (int) (bytesRead * 100F / contentLength);
                downloadProgressHandler.onProgress(url, filePath, progress);
            });
        }
    }

    void reportFailure(String url, String filePath, Throwable e) {
        // The request may fail before a response arrives, when no wake lock was taken yet
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        if (downloadFailureHandler != null) {
            downloadFailureHandler.onFailure(url, filePath, e);
        }
    }

    void postFailure(String url, String filePath, Call call, Throwable e) {
        runOnUiThread(new DownloadCallbackRunnable(this, url, filePath, e, 1));
    }

    void reportSuccess(String url, String filePath) {
        mWakeLock.release();
        if (downloadSuccessHandler != null) {
            downloadSuccessHandler.onSuccess(url, filePath);
        }
    }

    void postDone(String url, String filePath) {
        // Posted after earlier progress posts from the same thread, so listeners see progress
        // before success.
        runOnUiThread(() -> reportSuccess(url, filePath));
    }

    private void runOnUiThread(Runnable r) {
        // The runnable runs later on the main looper, off OkHttp's background thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(r);
    }

    public void download(final String url, final String filePath) {
        // Runs synchronously on the caller's thread, before the request is enqueued.
        if (downloadBeginHandler != null) {
            downloadBeginHandler.onBegin(url, filePath);
        }

        // The progress handler also makes the client install its progress interceptor, and that
        // interceptor is what drives the done callback.
        client
                .setResponseHandler(new DownloadCallback(this, filePath, url))
                .setProgressHandler(new DownloadCallback(this, url, filePath))
                .setFailureHandler(new DownloadCallback(this, url, filePath))
                .setDoneHandler(new DownloadCallback(this, url, filePath))
                .get(url);
    }

    public void setDownloadBeginHandler(final DownloadBeginHandler handler) {
        downloadBeginHandler = handler;
    }

    public void setDownloadFailureHandler(final DownloadFailureHandler handler) {
        downloadFailureHandler = handler;
    }

    public void setDownloadProgressHandler(final DownloadProgressHandler handler) {
        downloadProgressHandler = handler;
    }

    public void setDownloadSuccessHandler(final DownloadSuccessHandler handler) {
        downloadSuccessHandler = handler;
    }

    public interface DownloadBeginHandler {
        void onBegin(String url, String filePath);
    }

    public interface DownloadFailureHandler {
        void onFailure(String url, String filePath, Throwable e);
    }

    public interface DownloadProgressHandler {
        void onProgress(String url, String filePath, int percent);
    }

    public interface DownloadSuccessHandler {
        void onSuccess(String url, String filePath);
    }
}
