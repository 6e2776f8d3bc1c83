package app.core;

import androidx.fragment.app.s_2;

public final class ComponentHolder extends s_2 {

    public static volatile ComponentHolder instance;

    public static final SharedFactory factory = new SharedFactory(1);

    public final Dependencies dependencies = new Dependencies();

    /**
     * Double-checked: volatile makes the unlocked read see a fully built instance, and the lock
     * keeps creation to one thread.
     */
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
