package app.core;

/**
 * Factory shared by every ComponentHolder; the kind number tells which objects it makes.
 */
public final class SharedFactory {
    public final int kind;

    public SharedFactory(int kind) {
        this.kind = kind;
    }
}
