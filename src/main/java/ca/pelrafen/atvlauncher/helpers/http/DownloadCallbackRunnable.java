/*
 * Carries a download failure to the main thread, where run reports it through the Downloader.
 */
package ca.pelrafen.atvlauncher.helpers.http;

public final class DownloadCallbackRunnable implements Runnable {
    public final int type;
    public final Downloader downloader;
    public final String url;
    public final String path;
    public final Throwable error;

    public DownloadCallbackRunnable(Downloader downloader, String url, String path, Throwable error, int type) {
        this.type = type;
        this.downloader = downloader;
        this.url = url;
        this.path = path;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Type 0 marks a failure while writing the body, so error must then be an
                // Exception or the cast throws. Any other type reports a failed request.
                downloader.reportIoFailure(url, path, (Exception) error);
                return;
            default:
                downloader.reportFailure(url, path, error);
                return;
        }
    }
}
