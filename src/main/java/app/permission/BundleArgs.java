package app.permission;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

public final class BundleArgs {
    public static final Parcelable getArgsState(Bundle bundle) {
        // Above API 33 the value is read through the typed getParcelable; older releases use the
        // untyped getter.
        return (Build.VERSION.SDK_INT > 33) ? bundle.getParcelable("ARGS_STATE", Parcelable.class) : bundle.getParcelable("ARGS_STATE");
    }
}
