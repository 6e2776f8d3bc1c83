/*
 * Builds the settings list for a shortcut tile. In onViewCreated it reads previewModel as a
 * ShortcutEntity and resolves each label from the app resources. It then adds, in order, a
 * display-mode choice, three action rows, two switches and a border-radius slider, and hands the
 * list to setItems. Each setting row gets a SecondarySettingsListener holding the same model and
 * fragment plus its own id from 0 to 3. Each action row gets a SecondaryNavigateAction with an id
 * from 0 to 2. previewModel must be set and the fragment attached before the view is created.
 */
package app.tileconfig;

import android.content.Context;
import android.os.Bundle;
import android.view.View;


import com.launcher.thangmath.R;

import app.dialog.ConfigDialogFragment;
import app.launcher2.Logger2;
import toothpick.Toothpick;
import kotlin.jvm.internal.Intrinsics;
import launcher.model.ShortcutEntity;
import launcher.model.Tile;
import sidebar.actions.ChoiceItem;
import sidebar.actions.ChoiceSetting;
import action.ActionItem;
import slider.SliderItem;
import toggle.SwitchItem;

import java.util.ArrayList;

public final class AppConfigFragment2 extends BaseConfigFragment {

    public static final int REQUEST_CODE;
    /**
     * Not assigned anywhere in this class; it must hold a ShortcutEntity by the time onViewCreated
     * runs.
     */
    public Tile previewModel;

    @Override
    public final int getLayoutResId() {
        return 0;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injects this fragment's members from the scope opened for ConfigDialogFragment, before
        // the superclass's onAttach runs.
        Toothpick.inject(this, Toothpick.openScope(ConfigDialogFragment.class));
        super.onAttach(context);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        String title;
        String string21;
        String string22;
        String string23;
        String string29;
        Intrinsics.checkNotNullParameter(view, "view");
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, bundle);
        ArrayList arrayList = new ArrayList();
        Tile tile = previewModel;
        if (tile == null) {
            // The Kotlin helper throws when previewModel was never set; the following throw only
            // satisfies Java's flow analysis and is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("previewModel");
            throw null;
        }
        // The cast throws ClassCastException if previewModel holds any other Tile type.
        ShortcutEntity model = (ShortcutEntity) tile;
        Context context2 = this.getContext();
        // getContext is null once the fragment is detached, so this check throws rather than
        // letting the resource lookup fail later.
        Intrinsics.checkNotNull(context2);
        String data2 = context2.getResources().getString(R.string.dialog_configure_application_horizontal);
        Intrinsics.checkNotNullExpressionValue(data2, "context!!.resources.getS…e_application_horizontal)");
        Context context3 = this.getContext();
        Intrinsics.checkNotNull(context3);
        String data3 = context3.getResources().getString(R.string.dialog_configure_application_vertical);
        Intrinsics.checkNotNullExpressionValue(data3, "context!!.resources.getS…ure_application_vertical)");
        String str5 = data2;
        // displayMode 1 reaches case 0 and shows the horizontal label; values such as 0 or 2 fall
        // to default and show the vertical one.
        int i6 = model.displayMode;
        // Only the first layout mode is shown as horizontal
        switch (i6 - 1) {
            case 0:
                str5 = data2;
                break;
            default:
                str5 = data3;
                break;
        }
        Context context4 = this.getContext();
        Intrinsics.checkNotNull(context4);
        String string24 = context4.getResources().getString(R.string.dialog_configure_application_display_mode);
        Intrinsics.checkNotNullExpressionValue(string24, "context.resources.getString(resId)");
        // The two choices carry ids 0 and 1, with the horizontal label first.
        ChoiceItem choiceItem = new ChoiceItem(0, data2);
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(choiceItem);
        arrayList2.add(new ChoiceItem(1, data3));
        // The third argument is the label of the currently selected mode, worked out by the switch
        // above.
        arrayList.add(new ChoiceSetting(null, string24, str5, arrayList2, false, new SecondarySettingsListener(model, this, 0)));

        Context context21 = this.getActivity();
        Intrinsics.checkNotNull(context21);
        title = context21.getResources().getString(R.string.dialog_configure_application_update_icon);
        Intrinsics.checkNotNullExpressionValue(title, "context.resources.getString(resId)");
        // Each SecondaryNavigateAction receives this fragment and a distinct id, 0, 1 or 2, one
        // per action row.
        arrayList.add(new ActionItem(null, null, null, title, null, false, new SecondaryNavigateAction(this, 0), null, false));

        Context context22 = this.getActivity();
        Intrinsics.checkNotNull(context22);
        string21 = context22.getResources().getString(R.string.dialog_configure_application_update_title);
        Intrinsics.checkNotNullExpressionValue(string21, "context.resources.getString(resId)");
        arrayList.add(new ActionItem(null, null, null, string21, null, false, new SecondaryNavigateAction(this, 1), null, false));

        Context context23 = this.getActivity();
        Intrinsics.checkNotNull(context23);
        string22 = context23.getResources().getString(R.string.dialog_configure_tile_update_background);
        Intrinsics.checkNotNullExpressionValue(string22, "context.resources.getString(resId)");
        arrayList.add(new ActionItem(null, null, null, string22, null, false, new SecondaryNavigateAction(this, 2), null, false));

        Context context24 = getActivity();
        Intrinsics.checkNotNull(context24);
        String data4 = context24.getResources().getString(R.string.dialog_configure_shortcut_show_shortcut_icon);
        Intrinsics.checkNotNullExpressionValue(data4, "context.resources.getString(resId)");
        // The switch starts from the model's current showShortcutArrowIcon flag, and listener id 1
        // ties changes back to this row.
        arrayList.add(new SwitchItem(null, null, null, data4, null, null, model.showShortcutArrowIcon, false, new SecondarySettingsListener(model, this, 1)));

        Context context25 = getActivity();
        Intrinsics.checkNotNull(context25);
        string23 = context25.getResources().getString(R.string.dialog_configure_application_shadow_layer);
        Intrinsics.checkNotNullExpressionValue(string23, "context.resources.getString(resId)");
        // Same pattern as the previous switch, seeded from showShadow and using listener id 2.
        arrayList.add(new SwitchItem(null, null, null, string23, null, null, model.showShadow, false, new SecondarySettingsListener(model, this, 2)));

        Context context26 = getActivity();
        Intrinsics.checkNotNull(context26);
        string29 = context26.getResources().getString(R.string.dialog_configure_tile_border_radius);
        Intrinsics.checkNotNullExpressionValue(string29, "context.resources.getString(resId)");
        int i8 = model.borderRadius;
        // The slider starts at the model's borderRadius with bounds 0 and 100; listener id 3 is
        // the last of the setting ids.
        arrayList.add(new SliderItem(null, null, string29, i8, 0, 100, 1, false, new SecondarySettingsListener(model, this, 3), null));

        // Rows go to setItems in the order they were added.
        setItems(0, arrayList);
    }

    static {
        REQUEST_CODE = 0;
    }
}
