package app.tileconfig;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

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

    /*
     * The config pages were written against the short names of Fragment's hooks and getters
     * (L = onViewCreated, z = onAttach, B = onCreateView, E = onDetach, f = getActivity,
     * h = getContext), as RecyclerFragment.P() keeps for requireContext(). Each Fragment hook
     * hands on to its short name and the short name back to Fragment, so a page overrides either
     * and reaches the superclass through super.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        L(view, savedInstanceState);
    }

    public void L(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        z(context);
    }

    public void z(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return B(inflater, container, savedInstanceState);
    }

    public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        E();
    }

    public void E() {
        super.onDetach();
    }

    public final FragmentActivity f() {
        return getActivity();
    }

    public final Context h() {
        return getContext();
    }
}
