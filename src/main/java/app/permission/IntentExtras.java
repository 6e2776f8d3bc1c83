/*
 * Reads Parcelable and Serializable extras from an Intent, using the class-typed getter on newer
 * API levels and the untyped one on older ones.
 */
package app.permission;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import java.io.Serializable;

public final class IntentExtras {
    public static final <T extends Parcelable> T getParcelableExtraCompat(Intent intent, String name, Class<T> cls) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "<this>");
        // The typed getter is used from API 34 here, but from API 33 in
        // getSerializableExtraFilter.
        if (Build.VERSION.SDK_INT > 33) {
            T extra = intent.getParcelableExtra(name, cls);
            // On this path a missing extra throws NullPointerException, while the older path
            // returns null.
            kotlin.jvm.internal.Intrinsics.checkNotNull(extra);
            return extra;
        }
        return (T) intent.getParcelableExtra(name);
    }

    public static final Serializable getSerializableExtraFilter(Intent intent) {
        if (Build.VERSION.SDK_INT >= 33) {
            Serializable extra = intent.getSerializableExtra("arg_filter", Serializable.class);
            kotlin.jvm.internal.Intrinsics.checkNotNull(extra);
            return extra;
        }
        return intent.getSerializableExtra("arg_filter");
    }
}
