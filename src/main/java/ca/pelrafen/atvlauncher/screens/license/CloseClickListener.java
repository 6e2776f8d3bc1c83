/*
 * Click listener for the licence screen's close button that calls LicenseActivity.closeButton when
 * its debounced-click base class fires.
 */
package ca.pelrafen.atvlauncher.screens.license;

import app.veldavex.DebouncedClickListener;

public final class CloseClickListener extends DebouncedClickListener {
    public final LicenseActivity activity;

    public CloseClickListener(LicenseActivity licenseActivity) {
        this.activity = licenseActivity;
    }

    @Override
    public final void onDebouncedClick() {
        this.activity.closeButton();
    }
}
