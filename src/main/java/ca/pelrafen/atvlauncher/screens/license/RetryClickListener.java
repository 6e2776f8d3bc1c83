/*
 * Click listener for the licence screen's retry button that calls LicenseActivity.retryButton when
 * its debounced-click base class fires.
 */
package ca.pelrafen.atvlauncher.screens.license;

import app.veldavex.DebouncedClickListener;

public final class RetryClickListener extends DebouncedClickListener {
    public final LicenseActivity activity;

    public RetryClickListener(LicenseActivity licenseActivity) {
        this.activity = licenseActivity;
    }

    @Override
    public final void onDebouncedClick() {
        this.activity.retryButton();
    }
}
