/*
 * Builds the sidebar settings list for an application tile: a display mode choice, action rows for
 * icon, title and background, a shadow switch and a border radius slider. onAttach injects members
 * from the ConfigDialogFragment scope, and onViewCreated reads previewModel as an AppTile and
 * seeds each row from it. Value changes go through TileConfigListener, which writes the tile and
 * calls publishUpdate, while row clicks go to TileConfigClickHandler. The three action rows are
 * kept in fields so the listener can change their checked flag when the display mode changes.
 */
package app.tileconfig;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import action.ActionItem;
import sidebar.actions.ChoiceItem;
import sidebar.actions.ChoiceSetting;
import com.launcher.thangmath.R;
import toothpick.Toothpick;
import app.dialog.ConfigDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import app.launcher2.Logger2;
import launcher.model.AppTile;
import launcher.model.Tile;
import slider.SliderItem;
import toggle.SwitchItem;
import app.util.ResourceUtils;

import java.util.ArrayList;

public final class TileConfigFragment extends BaseConfigFragment {

    public static final int placeholder = 0;
    public Tile previewModel;
    /**
     * The row fields stay null until onViewCreated builds them; TileConfigListener.onItemSelected
     * reads them, so it must not run before then.
     */
    public ChoiceSetting displayModeItem;
    public ActionItem updateIconItem;
    public ActionItem updateTitleItem;
    public ActionItem backgroundItem;

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection runs before super.onAttach so injected members are ready for onViewCreated.
        Toothpick.inject(this, Toothpick.openScope(ConfigDialogFragment.class));
        super.onAttach(context);
    }

    @Override
    public final int getLayoutResId() {
        return 0;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, bundle);
        ArrayList arrayList = new ArrayList();
        // previewModel must be set and must be an AppTile, since the cast below fails for any
        // other kind of Tile.
        Tile tile = previewModel;
        if (tile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewModel");
            throw null;
        } else {
            AppTile model = (AppTile) tile;

            Resources resources = requireContext().getResources();
            String leanback = resources.getString(R.string.dialog_configure_application_leanback);
            Intrinsics.checkNotNullExpressionValue(leanback, "requireContext().resourc…ure_application_leanback)");

            resources = requireContext().getResources();
            String horizontal = resources.getString(R.string.dialog_configure_application_horizontal);
            Intrinsics.checkNotNullExpressionValue(horizontal, "requireContext().resourc…e_application_horizontal)");

            resources = requireContext().getResources();
            String vertical = resources.getString(R.string.dialog_configure_application_vertical);
            Intrinsics.checkNotNullExpressionValue(vertical, "requireContext().resourc…ure_application_vertical)");

            // displayMode starts at 1 while choice values start at 0: mode 1 shows the horizontal
            // label, mode 2 the vertical label, and anything else the leanback label. Example:
            // displayMode 3 gives modeIndex 2, so the leanback label is shown.
            int modeIndex = model.displayMode - 1;
            String str = modeIndex == 0 ? horizontal : modeIndex == 1 ? vertical : leanback;

            resources = requireContext().getResources();
            String display_title_label = resources.getString(R.string.dialog_configure_application_display_mode);
            Intrinsics.checkNotNullExpressionValue(display_title_label, "context.resources.getString(resId)");

            ArrayList arrayList2 = null;
            // The leanback choice, value 2, is listed first and only when the tile has an
            // activityBanner; horizontal (0) and vertical (1) are always listed.
            if (model.activityBanner != null) {
                ChoiceItem<Object> item1 = new ChoiceItem<>(2, leanback);
                ArrayList arrayList4 = new ArrayList();
                arrayList4.add(item1);
                arrayList2 = arrayList4;
            }
            ChoiceItem<Object> item2 = new ChoiceItem<>(0, horizontal);

            if (arrayList2 == null) {
                arrayList2 = new ArrayList();
            }
            arrayList2.add(item2);

            item2 = new ChoiceItem<>(1, vertical);
            arrayList2.add(item2);

            // TileConfigListener maps a chosen value back to displayMode as that value plus one.
            TileConfigListener listener = new TileConfigListener(model, this);
            displayModeItem = new ChoiceSetting(null, display_title_label, str, arrayList2, false, listener);

            String update_icon_label = ResourceUtils.getString(requireActivity(), R.string.dialog_configure_application_update_icon, "context.resources.getString(resId)");
            TileConfigClickHandler clickHandler = new TileConfigClickHandler(this, 0);
            // The sixth argument is true only in mode 3, the same checked state the listener sets
            // when mode 3 is picked and clears for the other modes.
            updateIconItem = new ActionItem(null, null, null, update_icon_label, null, model.displayMode == 3, clickHandler, null, Boolean.FALSE);

            String update_title_label = ResourceUtils.getString(requireActivity(), R.string.dialog_configure_application_update_title, "context.resources.getString(resId)");
            TileConfigClickHandler clickHandler2 = new TileConfigClickHandler(this, 1);
            updateTitleItem = new ActionItem(null, null, null, update_title_label, null, model.displayMode == 3, clickHandler2, null, Boolean.FALSE);

            String update_background_label = ResourceUtils.getString(requireActivity(), R.string.dialog_configure_tile_update_background, "context.resources.getString(resId)");
            TileConfigClickHandler clickHandler3 = new TileConfigClickHandler(this, 2);
            backgroundItem = new ActionItem(null, null, null, update_background_label, null, model.displayMode == 3, clickHandler3, null, Boolean.FALSE);

            // Rows are listed in order: display mode, icon, title, background, shadow, border
            // radius.
            arrayList.add(displayModeItem);

            arrayList.add(updateIconItem);
            arrayList.add(updateTitleItem);
            arrayList.add(backgroundItem);

            String shadow_label = requireActivity().getResources().getString(R.string.dialog_configure_application_shadow_layer);
            Intrinsics.checkNotNullExpressionValue(shadow_label, "context.resources.getString(resId)");

            boolean shadow_boolean = model.showShadow;

            // Each row gets its own listener instance, and all of them write the same model.
            TileConfigListener listener1 = new TileConfigListener(model, this);

            SwitchItem shadowItem = new SwitchItem(null, null, null, shadow_label, null, null, shadow_boolean, false, listener1);
            arrayList.add(shadowItem);

            String border_radius_label = requireActivity().getResources().getString(R.string.dialog_configure_tile_border_radius);
            Intrinsics.checkNotNullExpressionValue(border_radius_label, "context.resources.getString(resId)");

            int border_radius_int = model.borderRadius;

            TileConfigListener listener2 = new TileConfigListener(model, this);

            // The slider starts at borderRadius and is given 0, 100 and 1; each move is written
            // back by onValueChanged.
            SliderItem shadowItem2 = new SliderItem(null, null, border_radius_label, border_radius_int, 0, 100, 1, false, listener2, null);
            arrayList.add(shadowItem2);
            // Installs the finished list of six rows.
            setItems(0, arrayList);
        }
    }
}
