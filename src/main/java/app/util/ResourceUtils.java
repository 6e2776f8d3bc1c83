package app.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * String and resource helpers that the shrunk build had merged under one name.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The string resource, checked non-null under the given expression text. */
    public static String getString(Context context, int resId, String expression) {
        String value = context.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }

    public static String getActivityString(Context context, int resId, String expression) {
        return getString(context, resId, expression);
    }

    public static String getContextString(Context context, int resId, String expression) {
        return getString(context, resId, expression);
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return joinPath(builder, first, second);
    }

    public static String concat3(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** The builder's text followed by the two parts (a directory, the separator, a name). */
    public static String joinPath(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireBackgroundType(Object value, String name) {
        Intrinsics.checkNotNull(value, name);
    }
}
