/*
 * Lazily creates one process-wide ComponentHolder using double-checked locking. The volatile field
 * lets a thread that skips the lock see a fully built holder.
 */
package app.core;

public final class ComponentHolder {

    /**
     * This field is public and writable, so a holder assigned here directly is returned by
     * getInstance without locking.
     */
    public static volatile ComponentHolder instance;

    public static final SharedFactory factory = new SharedFactory(1);

    public final Dependencies dependencies = new Dependencies();

    public static ComponentHolder getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ComponentHolder.class) {
            if (instance == null) {
                instance = new ComponentHolder();
            }
        }
        return instance;
    }
}
