package app.permission;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

public final class BundleArgs {
    public static final Parcelable getArgsState(Bundle bundle) {
        // Above API 33 the value is read through y.c_2.a with a class; older releases use the
        // untyped getter.
        return (Build.VERSION.SDK_INT > 33) ? y.c_2.a(bundle, "ARGS_STATE", Parcelable.class) : bundle.getParcelable("ARGS_STATE");
    }
}
