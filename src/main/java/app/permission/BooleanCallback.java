package app.permission;

/**
 * Adapts a Boolean callback to the one-argument form. A null argument throws when unboxed, before
 * the wrapped callback runs.
 */
public final class BooleanCallback extends o7.k_2 implements n7.l_2 {
    public final n7.l_2<Boolean, g7.g_2> callback;

    public BooleanCallback(n7.l_2<? super Boolean, g7.g_2> callback) {
        super(1);
        this.callback = (n7.l_2<Boolean, g7.g_2>) callback;
    }

    @Override
    public final Object c(Object obj) {
        this.callback.c(Boolean.valueOf(((Boolean) obj).booleanValue()));
        return g7.g_2.a;
    }
}
