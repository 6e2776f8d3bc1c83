package app.launcher.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.launcher.thangmath.R;

import actions.ActionItem;
import app.grid.LauncherGridFragment;
import injection.DependencyInjector;
import insets.IndexedAction;
import runtime.Intrinsics;
import app.sidebar.BaseSidebarFragment;
import util.Logger;

import java.util.ArrayList;

/**
 * Sidebar menu offering three shortcut kinds: activity, file and URL.
 */
public final class CreateShortcutFragment extends BaseSidebarFragment {

    public final int titleRes = R.string.create_shortcut_menu_title;

    @Override
    public final int getLayoutResId() {
        return titleRes;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        DependencyInjector.inject(this,
                DependencyInjector.openScope(LauncherGridFragment.class, true));

        super.onAttach(context);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedViewState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Logger.logDebug("LC onViewCreated");
        super.onViewCreated(view, savedViewState);

        // requireArguments throws if the fragment was created without an arguments bundle, so this
        // line fails fast in that case.
        requireArguments().getString("arg_section_uuid");

        int TITLE_ID = 0;

        Boolean f0 = false;

        ArrayList item = new ArrayList();

        String title = requireActivity().getResources().getString(R.string.create_shortcut_activity);
        Intrinsics.checkNotNullExpressionValue(title, "context.resources.getString(resId)");

        // Codes 4, 5 and 6 tie each entry to its own IndexedAction and must stay distinct.
        IndexedAction activityAction = new IndexedAction(4);

        item.add(new ActionItem(null, null, null, title, null, f0, activityAction, null, f0));

        String title2 = requireActivity().getResources().getString(R.string.create_shortcut_file);
        Intrinsics.checkNotNullExpressionValue(title2, "context.resources.getString(resId)");

        IndexedAction fileAction = new IndexedAction(5);

        item.add(new ActionItem(null, null, null, title2, null, f0, fileAction, null, f0));

        String title3 = requireActivity().getResources().getString(R.string.create_shortcut_url);
        Intrinsics.checkNotNullExpressionValue(title3, "context.resources.getString(resId)");

        IndexedAction urlAction = new IndexedAction(6);

        item.add(new ActionItem(null, null, null, title3, null, f0, urlAction, null, f0));

        // List order is display order: activity, file, URL.
        setMenuItems(TITLE_ID, item);


    }

    public static final int FRAGMENT_ID = 0;

}
