package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.l_2;
import androidx.fragment.app.s_2;

import app.binding.BindingRegistry;
import app.database.launcher.TileStore;
import app.grid.LauncherGridFragment;
import app.launcher2.ConsumerDelegate;
import app.launcher2.Logger2;
import app.launcher2.TaskRunnable;
import app.sidemenu.SideMenuFragment;
import app.tileconfig.BaseConfigFragment;

import bus.EventBus;

import collections.CollectionUtils;

import injection.DependencyInjector;
import injection.ModuleScope;
import injection.Scope;

import kotlinjvm.Intrinsics;

import launcher.model.Tile;

import mainthread.MainThreadScheduler;
import mainthread.Schedulers;

import rxdisposables.Subscription;

import rxfunctions.Functions;

import rxschedulers.IoScheduler;

import rxsingle.CallbackSubscriber;
import rxsingle.ObserveOnSingle;
import rxsingle.SingleDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base for tile config dialogs. It loads the tile named by the uuid argument, keeps a clone of it
 * as previewModel, and binds that clone as Tile in its injection scope.
 */
public abstract class ConfigDialogFragment extends SideMenuFragment {

    public static final int DEFAULT_VALUE = 0;
    public int viewHeight;
    public EventBus rxBus;
    public String itemUuid;
    public int viewWidth;
    public Tile previewModel;
    public Tile model;
    public TileStore sectionStore;
    public final ArrayList<Subscription> subscriptions = new ArrayList<>();

    public abstract void onItemChanged();

    public abstract s_2 createStateAdapter();

    /**
     * Goes straight to SideMenuFragment's back handling, skipping the override below.
     */
    public static void onBackPressedSuper(ConfigDialogFragment fragment) {
        Logger2.logDebug("onBackPressedSuper");
        fragment.callSuperOnBackPressed();
    }

    public static void onDismissedSuper(ConfigDialogFragment fragment, final DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        fragment.callSuperOnDismiss(dialog);

        // Runs observeTile on the stored model, not the preview, after the superclass dismiss.
        fragment.sectionStore.observeTile(fragment.getModel()).z();
    }

    /**
     * Throws if called before z(Context) has loaded the model.
     */
    public final Tile getModel() {
        Tile tile = this.model;
        if (tile != null) return tile;
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }

    public final Tile getPreviewModel() {
        Tile tile = this.previewModel;
        if (tile != null) return tile;
        Intrinsics.throwUninitializedPropertyAccessException("previewModel");
        throw null;
    }

    @Override
    public void A(final Bundle savedInstanceState) {

        Logger2.logDebug("LC onCreate");
        super.A(savedInstanceState);

        final ArrayList<Subscription> subscriptions = this.subscriptions;

        // rxBus must be injected before this point, otherwise this throws.
        final EventBus rxBus = this.rxBus;
        if (rxBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rxBus");
            throw null;
        }

        // Type 0 sends each UpdateEvent to onItemChanged.
        final Subscription subscription = rxBus.subscribe(BaseConfigFragment.UpdateEvent.class, new EventHandler(this, 0));
        subscriptions.add(subscription);

        final EventBus rxBus2 = this.rxBus;
        if (rxBus2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rxBus");
            throw null;
        }

        // Type 1 sends each ReloadEvent to the superclass back handling.
        final Subscription subscription2 = rxBus2.subscribe(BaseConfigFragment.ReloadEvent.class, new EventHandler(this, 1));
        subscriptions.add(subscription2);
    }

    @Override
    public final void E() {
        final Class clazz = ConfigDialogFragment.class;
        // Releases the injection scope that z(Context) opened.
        DependencyInjector.release(clazz);

        // Disposes both bus subscriptions before super.E(), so later events stop reaching this
        // dialog.
        CollectionUtils.disposeAll(this.subscriptions);
        super.E();
    }

    @Override
    public final void onBackPressed() {
        Logger2.logDebug("onBackPressed");
        List fragments = g().c.g();
        Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
        Iterator iterator = fragments.iterator();
        while (iterator.hasNext()) {
            l_2 fragment = (l_2) iterator.next();
            if (fragment instanceof BaseConfigFragment) {
                ((BaseConfigFragment) fragment).getClass();
            }
        }
        super.onBackPressed();
    }

    public static final class Factory {

        /**
         * Returns null if instantiation fails, for example when the class has no accessible no-arg
         * constructor or is not a SideMenuFragment. The argument keys must match the ones read in
         * z(Context).
         */
        public static SideMenuFragment create(final String itemUuid, final int viewWidth, final int itemViewHeight, final Class dialogClass) {

            Intrinsics.checkNotNullParameter(itemUuid, "uuid");

            try {
                SideMenuFragment sMFragment = (SideMenuFragment) dialogClass.newInstance();

                Bundle bundle = new Bundle();
                int DEFAULT_VALUE = ConfigDialogFragment.DEFAULT_VALUE;
                bundle.putSerializable("arg-item-uuid", itemUuid);
                bundle.putInt("arg-item-view-width", viewWidth);
                bundle.putInt("arg-item-view-height", itemViewHeight);

                sMFragment.U(bundle);
                return sMFragment;
            } catch (final Exception ignored) {
                return null;
            }
        }
    }

    public final void showDialog(final b0_2 ft) {

        this.Y(ft, null);
        ft.z(true);

        ft.F();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");

        Logger2.logDebug("LC onDismiss");
        super.onDismiss(dialog);

        // Each subclass supplies its own adapter. It runs on the io scheduler, and its result is
        // observed on the main thread.
        s_2 stateAdapter = this.createStateAdapter();

        // Run the state adapter on the io scheduler and observe the result on the main thread
        SingleDelegate main = stateAdapter.E(IoScheduler.INSTANCE);

        MainThreadScheduler mainThread = Schedulers.mainThread();
        ObserveOnSingle observeOnSingle = new ObserveOnSingle(main, mainThread);

        Functions.EmptyConsumer emptyConsumer = Functions.EMPTY_CONSUMER;
        TaskRunnable taskRunnable = new TaskRunnable(this, 6, dialog);
        CallbackSubscriber callbackSubscriber = new CallbackSubscriber(observeOnSingle, emptyConsumer, emptyConsumer, taskRunnable);

        PrintStackTraceAction functionDelegate = PrintStackTraceAction.INSTANCE;
        // Errors from the chain are printed by PrintStackTraceAction.
        ConsumerDelegate consumerDelegate = new ConsumerDelegate(functionDelegate, 8);
        Functions.EmptyAction emptyAction = Functions.EMPTY_ACTION;
        CallbackSubscriber finalCallback = new CallbackSubscriber(callbackSubscriber, emptyConsumer, consumerDelegate, emptyAction);

        finalCallback.z();
    }

    @Override
    public final void z(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The scope is opened under LauncherGridFragment's scope, and sectionStore is injected
        // from it. This must happen before sectionStore is read below.
        Scope scope = DependencyInjector.openScope(LauncherGridFragment.class, ConfigDialogFragment.class);
        DependencyInjector.inject(this, scope);

        // The keys match Factory.create. A missing width or height reads as 0, which is
        // Bundle.getInt's default.
        this.itemUuid = Q().getString("arg-item-uuid");
        this.viewWidth = Q().getInt("arg-item-view-width");
        this.viewHeight = Q().getInt("arg-item-view-height");

        TileStore tileStore = this.sectionStore;

        String tileResult = this.itemUuid;
        Intrinsics.checkNotNull(tileResult);

        Object resultTileSection = tileStore.observeSection(tileResult).i();
        // Throws if no tile comes back for the uuid.
        Intrinsics.checkNotNull(resultTileSection);
        this.model = (Tile) resultTileSection;
        // From here on, previews and child config fragments work on previewModel rather than
        // model.
        this.previewModel = this.getModel().clone();

        BindingRegistry[] arrayArgs = new BindingRegistry[1];
        // Child fragments injected from this scope receive previewModel whenever they ask for
        // Tile.
        arrayArgs[0] = new BindingModule(this.getPreviewModel());

        ((ModuleScope) scope).addModules(arrayArgs);

        // The superclass call comes last, after the arguments, model and scope modules are set.
        super.z(context);
    }

    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    private void callSuperOnDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
