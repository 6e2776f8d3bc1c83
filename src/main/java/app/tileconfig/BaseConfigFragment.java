package app.tileconfig;

import android.os.Bundle;

import bus.EventBus;
import app.sidemenu.BaseColorFragment;

public abstract class BaseConfigFragment extends BaseColorFragment {

    /**
     * Returns null instead of throwing when the class cannot be instantiated; otherwise the
     * fragment gets a new empty Bundle.
     */
    public static <T extends BaseColorFragment> T newFragment(Class<T> cls) {
        try {
            T fragment = cls.newInstance();
            fragment.U(new Bundle());
            return fragment;
        } catch (Exception unused) {
            return null;
        }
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
