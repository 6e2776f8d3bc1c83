package app.di;

import android.app.Activity;

import ca.pelrafen.atvlauncher.screens.license.LicenseActivity;

public final class LicenseChecker {

    public final v5.b_2 checker;

    public LicenseChecker(Activity activity, LicenseActivity.LicenseCallback callback) {
        // Only the application context, not the activity, is handed to the validator.
        v5.b_2 licenseValidator = new v5.b_2(activity.getApplicationContext());
        licenseValidator.b = true;
        licenseValidator.c = "YOUR_BASE64_PUBLIC_KEY";
        this.checker = licenseValidator;
        this.checker.e = callback;
    }
}
