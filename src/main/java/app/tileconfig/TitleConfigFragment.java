/*
 * Builds the title settings page for a tile: a back button, a show-title switch, and change-title
 * and reset-title action rows. onViewCreated casts previewModel to BaseTile and stores it in
 * tileSettings, which TitleActionCallback and TitleInputCallback later modify. The two action rows
 * are kept in fields so the switch callback can enable or disable them. Their starting enabled
 * state is the opposite of showTitle, the same rule the callback applies.
 */
package app.tileconfig;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.launcher.thangmath.R;

import app.dialog.ConfigDialogFragment;
import app.launcher2.Logger2;
import toothpick.Toothpick;
import kotlin.jvm.internal.Intrinsics;
import launcher.model.BaseTile;
import launcher.model.Tile;
import button.ButtonItem;
import action.ActionItem;
import toggle.SwitchItem;
import app.util.ResourceUtils;

import java.util.ArrayList;

public final class TitleConfigFragment extends BaseConfigFragment {

    public static final int REQUEST_CODE;

    /**
     * Not assigned in this class; it must be set before onViewCreated or the access below throws.
     */
    public Tile previewModel;
    /**
     * Shared with the callbacks, and null until onViewCreated runs.
     */
    public BaseTile tileSettings;
    public SwitchItem titleItem;
    /**
     * Kept so TitleActionCallback.onCheckedChanged can update the enabled state of these rows
     * after creation.
     */
    public ActionItem resetTitleItem;
    public ActionItem changeTitleItem;

    @Override
    public final int getLayoutResId() {
        return 0;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Toothpick.inject(this, Toothpick.openScope(ConfigDialogFragment.class));
        super.onAttach(context);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, bundle);
        Tile tile = previewModel;
        if (tile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewModel");
            throw null;
        }
        // The cast throws ClassCastException if the tile is not a BaseTile.
        this.tileSettings = (BaseTile) tile;
        ArrayList arrayList = new ArrayList();
        FragmentActivity activity = this.requireActivity();
        TitleActionCallback titleActionCallback0 = new TitleActionCallback(this, 0);
        // Back button, handled by id 0.
        arrayList.add(new ButtonItem(Integer.valueOf(R.layout.item_sidebar_back), null, true, titleActionCallback0));
        String string17 = requireActivity().getResources().getString(R.string.dialog_configure_application_show_title);
        Intrinsics.checkNotNullExpressionValue(string17, "context.resources.getString(resId)");
        BaseTile baseTile = tileSettings;
        Intrinsics.checkNotNull(baseTile);
        TitleActionCallback titleActionCallback1 = new TitleActionCallback(this, 1);
        // The switch starts from the tile's showTitle, and callback id 1 is used for this row.
        SwitchItem switchItem = new SwitchItem(null, null, null, string17, null, null, baseTile.showTitle, false, titleActionCallback1);
        titleItem = switchItem;

        activity = requireActivity();
        baseTile = tileSettings;
        Intrinsics.checkNotNull(baseTile);
        String string1o = ResourceUtils.getString(activity, R.string.dialog_configure_application_change_title, "context.resources.getString(resId)");
        TitleActionCallback titleActionCallback2 = new TitleActionCallback(this, 2);
        // Enabled only while the title is hidden, the same rule onCheckedChanged applies on every
        // toggle.
        boolean b = !baseTile.showTitle;
        ActionItem buttonItem = new ActionItem(null, null, null, string1o, null, b, titleActionCallback2, null, false);
        changeTitleItem = buttonItem;

        activity = this.requireActivity();
        baseTile = this.tileSettings;
        Intrinsics.checkNotNull(baseTile);
        String string18 = ResourceUtils.getString(activity, R.string.dialog_configure_application_reset_title, "context.resources.getString(resId)");
        // Id 3 reaches the default branch of TitleActionCallback.onClick, which clears the title.
        TitleActionCallback titleActionCallback3 = new TitleActionCallback(this, 3);
        ActionItem buttonItem0 = new ActionItem(null, null, null, string18, null, !baseTile.showTitle, titleActionCallback3, null, false);
        resetTitleItem = buttonItem0;

        // The switch is built before the button is added but is placed after it; display order is
        // back, switch, change, reset.
        arrayList.add(titleItem);
        arrayList.add(changeTitleItem);
        arrayList.add(resetTitleItem);
        setItems(0, arrayList);
    }

    static {
        REQUEST_CODE = 0;
    }
}
