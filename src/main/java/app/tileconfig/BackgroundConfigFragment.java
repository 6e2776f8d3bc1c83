/*
 * Shows the sidebar page for choosing a tile's background and applies each choice to the tile
 * being edited. onAttach injects members from the ConfigDialogFragment scope. onCreateView points
 * model at previewModel and subscribes bus handlers. onViewCreated lists a back row plus solid
 * color, image and remove rows, each wired to a TileConfigAction. Clicks open further pages or
 * edit the tile at once, and bus events from those pages write the background fields of model and
 * publish an update. All subscriptions share one list, which is disposed on each view creation and
 * on detach.
 */
package app.tileconfig;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import action.ActionItem;
import button.ButtonItem;
import app.util.CollectionUtils;
import com.launcher.thangmath.R;
import toothpick.Toothpick;
import app.dialog.ConfigDialogFragment;
import app.bus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import app.launcher2.Logger2;
import launcher.model.Tile;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Inherits setItems and the view built by super.onCreateView, and calls the static
 * BaseConfigFragment.publishUpdate through its handlers.
 */
public final class BackgroundConfigFragment extends BaseConfigFragment {

    public static final int placeholder = 0;
    /**
     * Disposables for the bus handlers added in onCreateView; disposed before new ones are added
     * and again in onDetach, so no handler outlives the view or is registered twice.
     */
    public final ArrayList<Disposable> subscriptions = new ArrayList<>();
    /**
     * Must be assigned before onCreateView, which throws otherwise; model is then set to this same
     * Tile object, so every edit through model changes this tile too.
     */
    public Tile previewModel;
    public EventBus rxBus;
    public Tile model;

    /**
     * Returns the bus, or throws UninitializedPropertyAccessException when rxBus was never
     * assigned; the throw null after that call is never reached.
     */
    public final EventBus getRxBus() {
        EventBus rxBus = this.rxBus;
        if (rxBus != null) {
            return rxBus;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rxBus");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Logger2.logDebug("LC onCreateView");
        // Snapshots the background url, type and color as they stand when the view is created;
        // BackgroundSelectedAction writes this snapshot back on a ClearIconEvent, undoing later
        // background edits made from this page.
        Tile tile = this.previewModel;
        if (tile != null) {
            this.model = tile;
            String backgroundUrl = tile.backgroundUrl;
            int backgroundType = tile.backgroundType;
            Tile model = this.model;
            Intrinsics.checkNotNull(model);
            int backgroundColor = model.backgroundColor;
            ArrayList<Disposable> arrayList = this.subscriptions;
            // Disposing first keeps a recreated view from stacking a second set of handlers on top
            // of the first.
            CollectionUtils.disposeAll(arrayList);
            arrayList.add(getRxBus().subscribe(ClearIconEvent.class, new BackgroundSelectedAction(this, backgroundType, backgroundUrl, backgroundColor)));
            // Types 4 to 7 go to TileConfigAction.accept: a picked file or directory sets an image
            // background, a denied storage permission goes back one page, and a color change sets
            // a solid color.
            arrayList.add(getRxBus().subscribe(FileSelected.class, new TileConfigAction(this, 4)));
            arrayList.add(getRxBus().subscribe(DirectorySelected.class, new TileConfigAction(this, 5)));
            arrayList.add(getRxBus().subscribe(PermissionDenied.class, new TileConfigAction(this, 6)));
            arrayList.add(getRxBus().subscribe(ColorChangedEvent.class, new TileConfigAction(this, 7)));
            // The base view is built only after the handlers are in place.
            return super.onCreateView(layoutInflater, viewGroup, bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("previewModel");
            throw null;
        }
    }

    @Override
    public final void onDetach() {
        Logger2.logDebug("LC onDetach");
        // Drops every bus handler, so events posted after detach no longer reach this fragment's
        // model.
        CollectionUtils.disposeAll(this.subscriptions);
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, bundle);
        ArrayList items = new ArrayList();
        Intrinsics.checkNotNull(getActivity());

        // Back row; TileConfigAction type 0 returns to the previous sidebar page.
        ButtonItem buttonItem = new ButtonItem(Integer.valueOf(R.layout.item_sidebar_back), null, Boolean.TRUE,
                new TileConfigAction(this, 0));
        items.add(buttonItem);

        Context context = getActivity();
        Intrinsics.checkNotNull(context);
        Resources resources = context.getResources();
        String solid_title = resources.getString(R.string.dialog_configure_tile_solid_color_background);
        Intrinsics.checkNotNullExpressionValue(solid_title, "context.resources.getString(resId)");

        // Type 1 opens a color page seeded with the tile's current background color.
        ActionItem actionItem = new ActionItem(null, null, null, solid_title, null, Boolean.FALSE,
                new TileConfigAction(this, 1), null, Boolean.FALSE);
        items.add(actionItem);

        Context context2 = getActivity();
        Intrinsics.checkNotNull(context2);
        Resources resources2 = context2.getResources();
        String image_title = resources2.getString(R.string.dialog_configure_tile_image_background);
        Intrinsics.checkNotNullExpressionValue(image_title, "context.resources.getString(resId)");
        // Type 2 opens FileBrowserFragment at the tile's current background url.
        ActionItem actionItem2 = new ActionItem(null, null, null, image_title, null, Boolean.FALSE,
                new TileConfigAction(this, 2), null, Boolean.FALSE);
        items.add(actionItem2);

        Context context3 = getActivity();
        Intrinsics.checkNotNull(context3);
        Resources resources3 = context3.getResources();
        String remove_label = resources3.getString(R.string.dialog_configure_tile_remove_background);
        Intrinsics.checkNotNullExpressionValue(remove_label, "context.resources.getString(resId)");
        // Type 3 sets color 0 and background type 1 at once, without opening a page.
        ActionItem actionItem3 = new ActionItem(null, null, null, remove_label, null, Boolean.FALSE,
                new TileConfigAction(this, 3), null, Boolean.FALSE);
        items.add(actionItem3);

        // Installs the four rows in the order built: back, solid color, image, remove.
        setItems(0, items);
    }

    @Override
    public final int getLayoutResId() {
        return 0;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection runs before super.onAttach, so injected members are ready before any later
        // lifecycle method reads them.
        Toothpick.inject(this, Toothpick.openScope(ConfigDialogFragment.class));
        super.onAttach(context);
    }
}
