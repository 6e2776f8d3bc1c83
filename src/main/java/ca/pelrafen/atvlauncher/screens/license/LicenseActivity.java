/*
 * Shows why licence verification failed and lets the user buy the app, leave it for another home
 * screen, or retry the check. onCreate binds the views, shows the error code and message passed in
 * the starting intent, and builds a LicenseChecker around a callback that relaunches the app on
 * h() and posts a LicenseErrorTask on p() or w(). retryButton reruns the check by hand on the
 * checker's verifier: an installer test, then a salted licence query through
 * LicenseServiceConnection, with answers going to that same callback. onDestroy cancels
 * outstanding checks.
 */
package ca.pelrafen.atvlauncher.screens.license;

import app.util.CollectionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.i_2;
import piracy.VerifierCallback;

import app.di.LicenseChecker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.launcher.thangmath.R;

import exceptions.DecodingException;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import piracy.InstallVerifier;
import piracy.LicenseCallbackAdapter;
import piracy.SaltStore;

import io.reactivex.disposables.Disposable;

import support.ValidatorParams;

import tasks.LicenseErrorTask;

import vending.AccessPolicy;
import vending.DataObfuscator;
import vending.LicenseServiceConnection;
import vending.ResponseValidator;

import verification.InstallerSource;
import verification.VerificationError;

public final class LicenseActivity extends Activity {
    /**
     * Used when the starting intent carries no "error-code" extra.
     */
    public static final int defaultErrorCode = 0;
    /**
     * Set in onCreate; onDestroy and retryButton read its verifier and throw through
     * requireNonNull if it is unset.
     */
    public LicenseChecker licenseChecker;

    @BindView(R.id.buy_app_button)
    public Button buyAppButton;
    @BindView(R.id.close_button)
    public Button closeButton;
    @BindView(R.id.error_message_text_view)
    public TextView errorMessageTextView;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.retry_button)
    public Button retryButton;

    /**
     * Hides the progress bar and shows the message resource formatted with the message and code; a
     * null message is formatted by String.format as the text "null".
     */
    public final void showError(String errorMessage, int errorCode) {
        progressBar.setVisibility(View.GONE);

        String viewString =
                String.format(getString(R.string.activity_license_message), errorMessage, errorCode);

        errorMessageTextView.setText(viewString);

        // For codes 16, 17 and 18 the buy button is hidden; every other code, including the
        // default 0, shows it.
        if (errorCode == 18 || errorCode == 17 || errorCode == 16) {
            buyAppButton.setVisibility(View.GONE);
        } else {
            buyAppButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public final void buyAppButton() {
        // Opens the store listing for this app's own package name.
        Intent goToMarket =
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=" + getPackageName()));

        startActivity(goToMarket);
        finish();
        // Ends the whole process right after handing off to the store, so nothing of the app stays
        // running behind the listing.
        System.exit(0);
    }

    @OnClick
    public final void closeButton() {
        // Drops any default-app choice tied to this package, so the HOME intent below is no longer
        // resolved to this launcher automatically.
        getPackageManager().clearPackagePreferredActivities(getPackageName());

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finish();
        // As with the buy button, the process is ended once the home intent is sent.
        System.exit(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_license);

        // Binding goes through the window's decor view, so the @BindView fields are set before
        // showError uses them just below.
        ButterKnife.bind(this, getWindow().getDecorView());

        CollectionUtils.init(this);

        int errorCode = getIntent().getIntExtra("error-code", defaultErrorCode);
        showError(getIntent().getStringExtra("error-message"), errorCode);

        LicenseCallback mLicenseCheckerCallback =
                new LicenseCallback() {
                    // Relaunches the app: the package's launch intent is started with NEW_TASK,
                    // CLEAR_TOP and CLEAR_TASK, which replaces the current task, this screen
                    // included, with a fresh one.
                    @Override
                    public final void h() {
                        final LicenseActivity activity = LicenseActivity.this;

                        new Handler(Looper.getMainLooper()).post(new i_2(11, activity));

                        Intent mStartActivity = activity.getBaseContext().getPackageManager()
                                .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());

                        // getLaunchIntentForPackage returns null when the package has no launcher
                        // entry; this throws then instead of failing later at addFlags.
                        Objects.requireNonNull(mStartActivity);

                        mStartActivity.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        activity.startActivity(mStartActivity);
                    }

                    @Override
                    public final void p(VerificationError errorCode) {
                        final VerificationError finalErrorCode = errorCode;

                        // Posting to the main looper keeps LicenseErrorTask on the UI thread
                        // whatever thread calls p; p passes 0 and w passes 1 as its last argument.
                        new Handler(Looper.getMainLooper()).post(new LicenseErrorTask(LicenseActivity.this, finalErrorCode, 0));
                    }

                    @Override
                    public final void w(VerificationError errorCode) {
                        final VerificationError finalErrorCode = errorCode;

                        new Handler(Looper.getMainLooper()).post(new LicenseErrorTask(LicenseActivity.this, finalErrorCode, 1));
                    }
                };

        // LicenseChecker receives the activity and the callback; retryButton later drives its
        // verifier directly.
        licenseChecker = new LicenseChecker(this, mLicenseCheckerCallback);

        buyAppButton.requestFocus();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Stops pending checks and drops the verifier's Context so it no longer refers to this
        // destroyed activity.
        InstallVerifier verifier = Objects.requireNonNull(licenseChecker).verifier;
        verifier.cancelChecks();
        verifier.context = null;

        CollectionUtils.clear(new Disposable[]{null});
    }

    @OnClick
    public final void retryButton() {
        // Shows progress while the check runs; in this class only showError hides it again.
        progressBar.setVisibility(View.VISIBLE);

        InstallVerifier verifier = Objects.requireNonNull(licenseChecker).verifier;
        VerifierCallback callback = verifier.callback;

        // The installer must be one of the allowed ones, if any are set
        boolean validInstaller;
        ArrayList<InstallerSource> installerIds = verifier.installerIds;
        // An empty installerIds list accepts any installer, including none.
        if (!installerIds.isEmpty()) {
            Context context = verifier.context;
            List<String> installers = new ArrayList<>();
            String installerPackageName =
                    context.getPackageManager().getInstallerPackageName(context.getPackageName());
            for (InstallerSource installerSource : installerIds) {
                String packageNames = installerSource.packageNames;
                // A source may name several packages separated by "|", e.g. "a|b" adds "a" and
                // "b"; one without "|" is added whole.
                if (packageNames.contains("|")) {
                    installers.addAll(new ArrayList<>(Arrays.asList(packageNames.split("\\|"))));
                } else {
                    installers.addAll(new ArrayList<>(Collections.singletonList(packageNames)));
                }
            }
            // A null installer name, as when the package manager knows no installer, always fails
            // once a list is set.
            validInstaller = installerPackageName != null && installers.contains(installerPackageName);
        } else {
            validInstaller = true;
        }

        if (!validInstaller) {
            // An installer failure goes to p without contacting the licence service.
            callback.p(VerificationError.INVALID_INSTALLER_ID);
        } else if (verifier.licenseCheckEnabled) {
            String androidId = Settings.Secure.getString(verifier.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Earlier checks are cancelled before a new serviceConnection replaces the old one.
            verifier.cancelChecks();
            Context context = verifier.context;

            // Load the stored salt, or create and store a new one
            if (SaltStore.salt == null) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                if (preferences.contains("piracy-salt-he-he-yo-yo")) {
                    // Stored as signed decimal bytes joined by spaces, e.g. "12 -7 100" gives {12,
                    // -7, 100}; a token that is not a number in -128..127 makes parseByte throw.
                    String[] parts = preferences.getString("piracy-salt-he-he-yo-yo", null).split(" ");
                    byte[] storedSalt = new byte[parts.length];
                    for (int i = 0; i < parts.length; i++) {
                        storedSalt[i] = Byte.parseByte(parts[i]);
                    }
                    SaltStore.salt = storedSalt;
                }
                if (SaltStore.salt == null) {
                    SaltStore.salt = new byte[20];
                    SecureRandom random = new SecureRandom();
                    for (int i = 0; i < 20; i++) {
                        // nextInt(600) - 300 gives -300..299 and the byte cast keeps the low 8
                        // bits, e.g. 299 becomes 43 and -300 becomes -44.
                        SaltStore.salt[i] = (byte) (random.nextInt(600) - 300);
                    }
                    // Written in the same space-separated form parsed above, so a later process
                    // reads back the same 20 bytes.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < SaltStore.salt.length; i++) {
                        if (i > 0) {
                            builder.append(" ");
                        }
                        builder.append(Byte.toString(SaltStore.salt[i]));
                    }
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString("piracy-salt-he-he-yo-yo", builder.toString()).apply();
                }
            }

            byte[] salt = SaltStore.salt;
            String packageName = verifier.context.getPackageName();
            DataObfuscator obfuscator = new DataObfuscator(packageName, androidId, salt);
            AccessPolicy policy = new AccessPolicy(context, obfuscator);
            LicenseServiceConnection connection = new LicenseServiceConnection(context, policy, verifier.licenseKey);
            verifier.serviceConnection = connection;
            LicenseCallbackAdapter licenseCallback = new LicenseCallbackAdapter(verifier, callback);

            // Holding the connection's lock keeps this attempt's policy check, queueing and
            // binding together against other code that locks the same connection.
            synchronized (connection) {
                // When the policy already allows access, verification continues without contacting
                // the licence service.
                if (connection.policy.allowAccess()) {
                    verifier.continueVerification(callback, true);
                } else {
                    // Each request gets a validator built with a fresh number from
                    // LicenseServiceConnection.random plus the connection's package name and
                    // version code.
                    ResponseValidator validator = new ResponseValidator(connection.policy, new ValidatorParams(14),
                            licenseCallback, LicenseServiceConnection.random.nextInt(), connection.packageName,
                            connection.versionCode);
                    // With no service yet, a successful bind queues the validator and a refused
                    // bind goes straight to handleBindFailure.
                    if (connection.service == null) {
                        try {
                            Intent intent = new Intent(new String(CollectionUtils.decode(
                                    "Y29tLmFuZHJvaWQudmVuZGluZy5saWNlbnNpbmcuSUxpY2Vuc2luZ1NlcnZpY2U=")));
                            if (connection.context.bindService(
                                    intent.setPackage(new String(CollectionUtils.decode("Y29tLmFuZHJvaWQudmVuZGluZw=="))),
                                    connection, Context.BIND_AUTO_CREATE)) {
                                connection.pendingChecks.offer(validator);
                            } else {
                                connection.handleBindFailure(validator);
                            }
                        } catch (SecurityException e) {
                            // A SecurityException from binding is reported to the licence callback
                            // as application error 6.
                            licenseCallback.onApplicationError(6);
                        } catch (DecodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With a service already bound, the validator is queued and the pending
                        // checks run at once.
                        connection.pendingChecks.offer(validator);
                        connection.runPendingChecks();
                    }
                }
            }
        } else {
            // With licence checking turned off, a valid installer is enough and verification
            // continues directly.
            verifier.continueVerification(callback, true);
        }
    }

    /**
     * The licence check's answer, as LicenseChecker hands it to the verifier: h() allowed, p(error)
     * refused, w(error) the check could not be done.
     */
    public abstract static class LicenseCallback extends VerifierCallback {
    }
}
