/*
 * Shows a single action row whose label comes from the tile background string. A click on it goes
 * to a CallbackAdapter built with id 6 and this fragment. Members are injected from the
 * ConfigDialogFragment scope in onAttach, and the row list is assembled in onViewCreated.
 */
package app.tileconfig;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.launcher.thangmath.R;

import app.dialog.ConfigDialogFragment;
import app.inputcontent.CallbackAdapter;
import app.launcher2.Logger2;
import toothpick.Toothpick;
import kotlin.jvm.internal.Intrinsics;
import action.ActionItem;

import java.util.ArrayList;

public final class BackgroundConfigFragment2 extends BaseConfigFragment {

    public static final int REQUEST_CODE;

    @Override
    public final int getLayoutResId() {
        return 0;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection happens before super.onAttach, matching the other config pages.
        Toothpick.inject(this, Toothpick.openScope(ConfigDialogFragment.class));
        super.onAttach(context);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        ArrayList arrayList = new ArrayList();

        Context context1 = getActivity();
        // getActivity returns null while the fragment is detached, so this throws instead of
        // failing inside the resource lookup.
        Intrinsics.checkNotNull(context1);
        String string = context1.getResources().getString(R.string.dialog_configure_tile_update_background);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId)");

        // The shared adapter class receives id 6 to pick this row's behaviour, and this fragment
        // as its owner.
        CallbackAdapter callbackAdapter = new CallbackAdapter(6, this);
        arrayList.add(new ActionItem(null, null, null, string, null, false, callbackAdapter, null, false));

        // The list holds exactly one row.
        setItems(0, arrayList);
    }

    static {
        REQUEST_CODE = 0;
    }
}
