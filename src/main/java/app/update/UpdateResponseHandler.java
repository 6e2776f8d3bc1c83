/*
 * Handles both ends of the update flow. It parses the update-check response into UpdateOptions and
 * stores it on the checker. It then compares the offered version with the skipped one and with the
 * installed package, and posts one of two runnables to the main looper. When the downloaded APK
 * finishes, it starts the system package installer on it.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.i_2;
import androidx.core.content.FileProvider;
import androidx.emoji2.text.g_2;

import ca.pelrafen.atvlauncher.helpers.http.Downloader;
import ca.pelrafen.atvlauncher.helpers.http.HttpClient;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import app.launcher2.Logger2;

public final class UpdateResponseHandler implements HttpClient.ResponseHandler, Downloader.DownloadSuccessHandler {

    public final UpdateChecker checker;

    public UpdateResponseHandler(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The response is read, parsed and compared on the calling thread, and only the UI step is
        // posted to the main looper.
        UpdateChecker checker = this.checker;
        try {
            String body = response.body().string();
            boolean newerVersion = false;
            Logger2.log("Check latest OTA version response: " + body);
            UpdateOptions options = checker.gson.fromJson(body, UpdateOptions.class);
            checker.options = options;
            // The version key is name-dash-code: versionName "1.2" with versionCode 5 gives
            // "1.2-5", the form matched against the skipped version.
            String version = options.versionName + "-" + options.versionCode;
            Logger2.log(options.toString());
            Logger2.log("OTA version: " + version);
            // The default "0.0.0-0" applies when no version has been skipped. When the answer
            // matches the skipped version, neither runnable is posted.
            if (checker.preferences.getString("skip-check-update-version", "0.0.0-0").equals(version)) {
                Logger2.log("Skip version: " + version);
            } else {
                try {
                    PackageInfo packageInfo = checker.activity.getPackageManager()
                            .getPackageInfo(checker.activity.getPackageName(), 0);
                    // An update counts only when the answer names this app's own package and
                    // carries a higher versionCode. Installed code 4 against offered code 5
                    // qualifies, while 5 against 5 does not.
                    if (checker.activity.getPackageName().equals(options.packageName) && packageInfo.versionCode < options.versionCode) {
                        newerVersion = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (newerVersion) {
                    new Handler(Looper.getMainLooper()).post(new g_2(checker, version, options, 6));
                } else {
                    new Handler(Looper.getMainLooper()).post(new i_2(12, checker));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String url, String filePath) {
        UpdateChecker checker = this.checker;
        Intent intent;
        if (Build.VERSION.SDK_INT >= 24) {
            Logger2.log("filePath " + filePath);
            Logger2.log("getPackageName " + checker.activity.getApplicationContext().getPackageName());
            Context context = checker.activity;
            String packageName = context.getApplicationContext().getPackageName();
            File file = new File(filePath);
            // The package name doubles as the file provider authority
            Uri uri = FileProvider.getUriForFile(context, packageName, file);
            intent = new Intent("android.intent.action.VIEW", uri);
            intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(268468224);
            intent.addFlags(1);
        } else {
            intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
            intent.setFlags(268435456);
        }
        checker.activity.startActivity(intent);
    }

}
