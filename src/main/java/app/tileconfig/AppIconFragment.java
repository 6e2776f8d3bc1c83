/*
 * Runs the icon settings page. B takes the preview tile as config and subscribes four bus events
 * to ConfigEventHandler kinds 0 to 3. L builds the rows on a new thread and then hands them to the
 * page on the main thread. The row objects are kept in fields so the handlers can later change and
 * refresh them, and E disposes the bus subscriptions when the fragment detaches.
 */
package app.tileconfig;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import action.ActionItem;
import app.bus.EventBus;
import app.util.CollectionUtils;
import app.dialog.ConfigDialogFragment;
import toothpick.Toothpick;
import app.launcher2.Logger2;
import launcher.model.BaseTile;
import launcher.model.Tile;
import slider.SliderItem;
import toggle.SwitchItem;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class AppIconFragment extends BaseConfigFragment {

    public static final int fragmentIndex;
    public BaseTile config;
    /**
     * ItemListBuilder kind 0 fills these four rows, and they are null until it has run.
     * ConfigEventHandler reads them to toggle and refresh them.
     */
    public SwitchItem displayModeItem;
    public ActionItem iconItem;
    public SliderItem scaleItem;
    public ActionItem resetItem;
    public Tile previewModel;
    public EventBus rxBus;
    /**
     * B refills this list and E disposes it.
     */
    public final ArrayList<Disposable> subscriptions = new ArrayList<>();

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        config = (BaseTile) this.previewModel;

        final ArrayList<Disposable> subscriptions = this.subscriptions;
        // Old subscriptions are disposed first so that a recreated view does not subscribe each
        // event a second time and run its handler twice.
        CollectionUtils.disposeAll(subscriptions);

        EventBus bus = rxBus;
        Disposable disposable = bus.subscribe(ClearIconEvent.class, new ConfigEventHandler(this, 0));
        subscriptions.add(disposable);

        bus = rxBus;
        disposable = bus.subscribe(FileSelected.class, new ConfigEventHandler(this, 1));
        subscriptions.add(disposable);

        bus = rxBus;
        disposable = bus.subscribe(DirectorySelected.class, new ConfigEventHandler(this, 2));
        subscriptions.add(disposable);

        EventBus bus2 = this.rxBus;
        Disposable disposable2 = bus2.subscribe(PermissionDenied.class, new ConfigEventHandler(this, 3));
        subscriptions.add(disposable2);

        return super.B(inflater, container, savedInstanceState);
    }

    @Override
    public final void E() {
        Logger2.logDebug("LC onDetach");
        CollectionUtils.disposeAll(subscriptions);
        super.E();
    }

    @Override
    public void L(View view, Bundle bundle) {
        Intrinsics.e(view, "view");
        Logger2.logDebug("LC onViewCreated");
        super.L(view, bundle);
        // Both builders share this one list. Kind 0 fills it on the new thread, and kind 1 passes
        // it to setItems on the main thread only after the fill has completed.
        final ArrayList items = new ArrayList<>();
        ItemListBuilder action = new ItemListBuilder(items, this);
        Completable model = Completable.fromAction(action);
        Completable fetch = model.subscribeOn(Schedulers.newThread());
        Scheduler ui = AndroidSchedulers.mainThread();
        Completable presenter = fetch.observeOn(ui);
        ItemListBuilder fallback = new ItemListBuilder(this, items);
        presenter.doOnComplete(fallback).subscribe();
    }

    @Override
    public final void z(Context context) {
        Intrinsics.e(context, "context");
        Toothpick.inject(this, Toothpick.openScope(ConfigDialogFragment.class));
        super.z(context);
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    static {
        fragmentIndex = 0;
    }
}
