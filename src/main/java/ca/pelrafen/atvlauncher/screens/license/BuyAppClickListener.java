/*
 * Click listener for the licence screen's buy button that calls LicenseActivity.buyAppButton when
 * its debounced-click base class fires.
 */
package ca.pelrafen.atvlauncher.screens.license;

import app.veldavex.DebouncedClickListener;

public final class BuyAppClickListener extends DebouncedClickListener {
    public final LicenseActivity activity;

    public BuyAppClickListener(LicenseActivity licenseActivity) {
        this.activity = licenseActivity;
    }

    @Override
    public final void onDebouncedClick() {
        this.activity.buyAppButton();
    }
}
