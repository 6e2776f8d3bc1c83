package app.tileconfig;

import android.os.Bundle;

import app.bus.EventBus;
import app.sidemenu.BaseColorFragment;

public abstract class BaseConfigFragment extends BaseColorFragment {

    /**
     * Returns null instead of throwing when the class cannot be instantiated; otherwise the
     * fragment gets a new empty Bundle.
     */
    public static <T extends BaseColorFragment> T newFragment(Class<T> cls) {
        try {
            T fragment = cls.newInstance();
            fragment.setArguments(new Bundle());
            return fragment;
        } catch (Exception unused) {
            return null;
        }
    }

    /** Shows the item's changed state again (the row is already in the list). */
    public void addItem(app.renderer.ItemNode item) {
        updateItem(item);
    }

    /** Same as newFragment. */
    public static <T extends BaseColorFragment> T newInstance(Class<T> cls) {
        return newFragment(cls);
    }

    /**
     * Both publishers post an empty marker event on the default bus, so receivers react to its
     * type alone.
     */
    public static void publishUpdate() {
        EventBus.getDefault().post(new UpdateEvent());
    }

    public static void publishReload() {
        EventBus.getDefault().post(new ReloadEvent());
    }

    public static final class ReloadEvent {
    }

    public static final class UpdateEvent {
    }
}
