/*
 * Forwards a Boolean to the wrapped callback and returns Unit, letting StoragePermissions share
 * one callback between its result and error handlers.
 */
package app.permission;

public final class BooleanCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;

    public BooleanCallback(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        super(1);
        this.callback = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException on unboxing.
        this.callback.invoke(Boolean.valueOf(((Boolean) obj).booleanValue()));
        return kotlin.Unit.INSTANCE;
    }
}
