/*
 * Wires the licence screen's views into LicenseActivity: required lookups for the message text and
 * three buttons, and a click listener on each button that calls the activity's method of the same
 * name. The progress bar is looked up with plain findViewById, so a layout without it leaves the
 * field null instead of failing here.
 */
package ca.pelrafen.atvlauncher.screens.license;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.launcher.thangmath.R;

public final class LicenseActivity_ViewBinding implements Unbinder {
    public LicenseActivity_ViewBinding(LicenseActivity licenseActivity, View view) {
        licenseActivity.errorMessageTextView = Utils.castView(Utils.findRequiredView(view, R.id.error_message_text_view, "field 'errorMessageTextView'"), R.id.error_message_text_view, "field 'errorMessageTextView'", TextView.class);
        // One lookup serves both the field and the listener, so each button field and its click
        // target are the same view.
        View buyAppView = Utils.findRequiredView(view, R.id.buy_app_button, "field 'buyAppButton' and method 'buyAppButton'");
        licenseActivity.buyAppButton = Utils.castView(buyAppView, R.id.buy_app_button, "field 'buyAppButton'", Button.class);
        buyAppView.setOnClickListener(new BuyAppClickListener(licenseActivity));
        View retryView = Utils.findRequiredView(view, R.id.retry_button, "field 'retryButton' and method 'retryButton'");
        licenseActivity.retryButton = Utils.castView(retryView, R.id.retry_button, "field 'retryButton'", Button.class);
        retryView.setOnClickListener(new RetryClickListener(licenseActivity));
        View closeView = Utils.findRequiredView(view, R.id.close_button, "field 'closeButton' and method 'closeButton'");
        licenseActivity.closeButton = Utils.castView(closeView, R.id.close_button, "field 'closeButton'", Button.class);
        closeView.setOnClickListener(new CloseClickListener(licenseActivity));
        licenseActivity.progressBar = Utils.castView(view.findViewById(R.id.progress_bar), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    /** The views stay set; nothing to release. */
    @Override
    public void unbind() {
    }
}
