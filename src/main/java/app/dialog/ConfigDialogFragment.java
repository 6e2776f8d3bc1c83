/*
 * Base class for the tile configuration dialogs; it holds the stored Tile, an editable preview
 * copy and the event subscriptions. onAttach opens an injection scope below LauncherGridFragment,
 * loads the tile for the uuid in the arguments, clones it and binds the clone into the scope.
 * onCreate then listens for update and reload events, and onDismiss runs the subclass's state
 * Completable off the main thread. onDetach closes the scope and disposes the subscriptions.
 * Subclasses supply onItemChanged and createStateAdapter and are created through Factory, whose
 * argument keys must match the keys onAttach reads.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.launcher.thangmath.R;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import app.database.launcher.TileStore;
import app.grid.LauncherGridFragment;
import app.launcher2.ConsumerDelegate;
import app.launcher2.Logger2;
import app.launcher2.TaskRunnable;
import app.sidemenu.SideMenuFragment;
import app.tileconfig.BaseConfigFragment;

import app.bus.EventBus;

import app.util.CollectionUtils;

import kotlin.jvm.internal.Intrinsics;

import launcher.model.Tile;

import toothpick.Scope;
import toothpick.ScopeImpl;
import toothpick.Toothpick;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ConfigDialogFragment extends SideMenuFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Together with viewWidth, holds the preview item size read from the factory's arguments in
     * onAttach.
     */
    public int viewHeight;
    public EventBus rxBus;
    public String itemUuid;
    public int viewWidth;
    /**
     * Clone of model made in onAttach and bound into the scope; the preview views work on this
     * copy.
     */
    public Tile previewModel;
    /**
     * The tile loaded for itemUuid in onAttach; read it through getModel, which throws while the
     * field is null.
     */
    public Tile model;
    /**
     * Used in onAttach directly after Toothpick.inject and again in onDismissedSuper, so the scope
     * has to supply it before then.
     */
    public TileStore sectionStore;
    /**
     * The application context, kept from onAttach for the save that onDismiss starts on the io
     * scheduler, which may run after the dialog is detached.
     */
    public Context appContext;
    /**
     * Disposables from the bus subscriptions made in onCreate, all disposed in onDetach.
     */
    public final ArrayList<Disposable> subscriptions = new ArrayList<>();
    /** The side menu's title and preview area (layout dialog_fragment_side_menu), set in onViewCreated. */
    public TextView titleView;
    /**
     * Found in onViewCreated, and subclasses inflate their preview against it; rootContainer
     * points to the same view.
     */
    public RelativeLayout contentContainer;
    public RelativeLayout rootContainer;

    public abstract void onItemChanged();

    public abstract Completable createStateAdapter();

    /**
     * Goes straight to SideMenuFragment's back handling and bypasses this class's onBackPressed
     * override; EventHandler calls it for reload events.
     */
    public static void onBackPressedSuper(ConfigDialogFragment fragment) {
        Logger2.logDebug("onBackPressedSuper");
        fragment.callSuperOnBackPressed();
    }

    /**
     * Runs the inherited dismiss handling, then starts observeTile for the stored model with a
     * subscription that has no callbacks.
     */
    public static void onDismissedSuper(ConfigDialogFragment fragment, final DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        fragment.callSuperOnDismiss(dialog);

        fragment.sectionStore.observeTile(fragment.getModel()).subscribe();
    }

    /**
     * Throws Kotlin's uninitialized-property exception if called before onAttach has set model.
     */
    public final Tile getModel() {
        Tile tile = this.model;
        if (tile != null) return tile;
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }

    /**
     * Follows the same rule as getModel, applied to the preview copy.
     */
    public final Tile getPreviewModel() {
        Tile tile = this.previewModel;
        if (tile != null) return tile;
        Intrinsics.throwUninitializedPropertyAccessException("previewModel");
        throw null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        Logger2.logDebug("LC onCreate");
        super.onCreate(savedInstanceState);

        // rxBus must already be injected; onAttach does this because it runs before onCreate in
        // the fragment lifecycle, and otherwise the check below throws.
        final ArrayList<Disposable> subscriptions = this.subscriptions;

        final EventBus rxBus = this.rxBus;
        if (rxBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rxBus");
            throw null;
        }

        // Each UpdateEvent leads to the subclass's onItemChanged, which refreshes its preview.
        final Disposable subscription = rxBus.subscribe(BaseConfigFragment.UpdateEvent.class, new EventHandler(this, 0));
        subscriptions.add(subscription);

        final EventBus rxBus2 = this.rxBus;
        if (rxBus2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rxBus");
            throw null;
        }

        // A ReloadEvent runs the inherited back handling through onBackPressedSuper.
        final Disposable subscription2 = rxBus2.subscribe(BaseConfigFragment.ReloadEvent.class, new EventHandler(this, 1));
        subscriptions.add(subscription2);
    }

    @Override
    public final void onDetach() {
        final Class clazz = ConfigDialogFragment.class;
        // Releases the injection scope that onAttach(Context) opened.
        Toothpick.closeScope(clazz);

        // Pairs with the subscriptions made in onCreate, so no bus handler calls into a detached
        // fragment.
        CollectionUtils.disposeAll(this.subscriptions);
        super.onDetach();
    }

    @Override
    public final void onBackPressed() {
        Logger2.logDebug("onBackPressed");
        List fragments = getChildFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
        Iterator iterator = fragments.iterator();
        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment instanceof BaseConfigFragment) {
                ((BaseConfigFragment) fragment).getClass();
            }
        }
        super.onBackPressed();
    }

    public static final class Factory {

        /**
         * Creates the dialog by reflection and stores the uuid and preview size under the keys
         * that onAttach reads.
         */
        public static SideMenuFragment create(final String itemUuid, final int viewWidth, final int itemViewHeight, final Class dialogClass) {

            Intrinsics.checkNotNullParameter(itemUuid, "uuid");

            try {
                // Requires a public no-argument constructor; any exception, including a failed
                // cast, makes create return null, so callers must check the result.
                SideMenuFragment sMFragment = (SideMenuFragment) dialogClass.newInstance();

                Bundle bundle = new Bundle();
                int DEFAULT_VALUE = ConfigDialogFragment.DEFAULT_VALUE;
                bundle.putSerializable("arg-item-uuid", itemUuid);
                bundle.putInt("arg-item-view-width", viewWidth);
                bundle.putInt("arg-item-view-height", itemViewHeight);

                sMFragment.setArguments(bundle);
                return sMFragment;
            } catch (final Exception ignored) {
                return null;
            }
        }
    }

    public final void showDialog(final FragmentManager ft) {

        this.show(ft, null);
        // Runs the show transaction now, so the fragment has been added by the time this returns.
        ft.executePendingTransactions();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");

        Logger2.logDebug("LC onDismiss");
        super.onDismiss(dialog);

        // Built after super.onDismiss and not run until the subscribe at the end of the chain.
        Completable stateAdapter = this.createStateAdapter();

        // Run the state adapter on the io scheduler and observe the result on the main thread
        Completable main = stateAdapter.subscribeOn(Schedulers.io());

        Completable observeOnSingle = main.observeOn(AndroidSchedulers.mainThread());

        TaskRunnable taskRunnable = new TaskRunnable(this, 6, dialog);
        // The TaskRunnable gets this fragment and the dialog, and runs on the main thread only
        // after the Completable completes.
        Completable callbackSubscriber = observeOnSingle.doOnComplete(taskRunnable);

        PrintStackTraceAction functionDelegate = PrintStackTraceAction.INSTANCE;
        ConsumerDelegate consumerDelegate = new ConsumerDelegate(functionDelegate, 8);
        // Errors are printed through PrintStackTraceAction before they reach subscribe.
        Completable finalCallback = callbackSubscriber.doOnError(consumerDelegate);

        // Passing an error consumer, even an empty one, stops RxJava from reporting the error as
        // unhandled.
        finalCallback.subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context.getApplicationContext();

        // Opens this class's scope as a child of LauncherGridFragment's scope, so members are
        // resolved from the grid's bindings as well; onDetach closes it.
        Scope scope = Toothpick.openScopes(LauncherGridFragment.class, ConfigDialogFragment.class);
        Toothpick.inject(this, scope);

        // These keys match the ones written by Factory.create; a missing uuid fails at the null
        // check below.
        this.itemUuid = requireArguments().getString("arg-item-uuid");
        this.viewWidth = requireArguments().getInt("arg-item-view-width");
        this.viewHeight = requireArguments().getInt("arg-item-view-height");

        TileStore tileStore = this.sectionStore;

        String tileResult = this.itemUuid;
        Intrinsics.checkNotNull(tileResult);

        // Blocks until the store returns the section for the uuid; the result must be non-null and
        // is cast to Tile.
        Object resultTileSection = tileStore.observeSection(tileResult).blockingGet();
        Intrinsics.checkNotNull(resultTileSection);
        this.model = (Tile) resultTileSection;
        // The pages work on backgroundUrl; the row holds the image as backgroundImage.
        this.model.backgroundUrl = this.model.backgroundImage;
        // The preview is a separate clone, so edits to it leave model unchanged.
        this.previewModel = this.getModel().clone();

        toothpick.config.Module[] arrayArgs = new toothpick.config.Module[1];
        // Installed before super.onAttach, so anything injected from this scope afterwards
        // receives the preview Tile.
        arrayArgs[0] = new BindingModule(this.getPreviewModel());

        ((ScopeImpl) scope).installModules(arrayArgs);

        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.titleView = view.findViewById(R.id.title);
        this.contentContainer = view.findViewById(R.id.content_container);
        this.rootContainer = this.contentContainer;
    }

    /** The title view, for Kotlin subclasses (SideMenuFragment keeps a private one of that name). */
    public final TextView getTitleTextView() {
        return titleView;
    }

    /** Shows a config page in the side menu (SideMenuFragment.showContent). */
    public final void showConfigFragment(Fragment fragment) {
        showContent(fragment);
    }

    /** Adds a view to the preview area (SideMenuFragment.addContent). */
    public final void onAddContent(View view) {
        addContent(view);
    }

    /**
     * Gives the static helpers access to SideMenuFragment's implementation, which only an instance
     * method can reach through super.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    private void callSuperOnDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
