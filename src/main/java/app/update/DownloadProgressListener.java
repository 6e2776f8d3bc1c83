/*
 * Shows download progress in a text view. It fills the update dialog's string resource by
 * replacing the %progress% placeholder with a percentage: zero when the download begins, then each
 * reported value.
 */
package app.update;

import android.widget.TextView;

import ca.pelrafen.atvlauncher.helpers.http.Downloader;

import com.launcher.thangmath.R;

public final class DownloadProgressListener implements Downloader.DownloadBeginHandler, Downloader.DownloadProgressHandler {

    public final UpdateChecker checker;

    public final TextView progressText;

    public DownloadProgressListener(UpdateChecker checker, TextView progressText) {
        this.checker = checker;
        this.progressText = progressText;
    }

    @Override
    public void onBegin(String url, String filePath) {
        String text = checker.activity.getString(R.string.dialog_update_downloaded)
                .replace("%progress%", "0%");
        progressText.setText(text);
    }

    @Override
    public void onProgress(String url, String filePath, int progress) {
        // A progress of 42 turns %progress% into "42%". The whole string is reloaded from
        // resources on every call.
        String text = checker.activity.getString(R.string.dialog_update_downloaded)
                .replace("%progress%", progress + "%");
        progressText.setText(text);
    }

}
