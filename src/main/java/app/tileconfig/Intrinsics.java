package app.tileconfig;

/**
 * The null and equality checks Kotlin code compiles to, under the short names the tile config pages
 * of this package use (as CallbackAdapter keeps Checks): each hands on to
 * kotlin.jvm.internal.Intrinsics.
 */
final class Intrinsics {

    private Intrinsics() {
    }

    /** areEqual */
    static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** checkNotNull */
    static void b(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /** checkNotNullExpressionValue */
    static void d(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    static void e(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
