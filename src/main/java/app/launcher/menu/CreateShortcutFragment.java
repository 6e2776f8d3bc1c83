package app.launcher.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.launcher.thangmath.R;

import action.ActionItem;
import app.grid.LauncherGridFragment;
import toothpick.Toothpick;
import insets.IndexedAction;
import kotlin.jvm.internal.Intrinsics;
import app.sidebar.BaseSidebarFragment;
import app.launcher2.Logger2;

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

        Toothpick.inject(this,
                Toothpick.openScope(LauncherGridFragment.class));

        super.onAttach(context);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedViewState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Logger2.logDebug("LC onViewCreated");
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

    private io.reactivex.disposables.Disposable requestSubscription;

    @Override
    public void onStart() {
        super.onStart();
        // The rows' IndexedActions post their kind on the app bus; this menu handles them while shown.
        requestSubscription = app.bus.EventBus.getDefault().subscribe(IndexedAction.Request.class,
                request -> onShortcutRequest(request.kind));
    }

    @Override
    public void onStop() {
        if (requestSubscription != null) {
            requestSubscription.dispose();
            requestSubscription = null;
        }
        super.onStop();
    }

    /**
     * Kind 6 asks for a web address and adds a shortcut that opens it to the section of
     * "arg_section_uuid". The activity (4) and file (5) kinds have no picker in this build and
     * only log the request.
     */
    public final void onShortcutRequest(int kind) {
        final String sectionUuid = requireArguments().getString("arg_section_uuid");
        if (kind != 6 || sectionUuid == null) {
            Logger2.logDebug("create shortcut kind " + kind + " not available");
            return;
        }
        app.dialog2.InputStringDialog dialog = new app.dialog2.InputStringDialog(requireActivity());
        dialog.setTitle(R.string.create_shortcut_url);
        dialog.onConfirm = url -> {
            addUrlShortcut(sectionUuid, url);
            return kotlin.Unit.INSTANCE;
        };
        dialog.show();
    }

    private void addUrlShortcut(String sectionUuid, String url) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        final launcher.model.ShortcutEntity shortcut = new launcher.model.ShortcutEntity();
        shortcut.uri = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url.trim()))
                .toUri(android.content.Intent.URI_INTENT_SCHEME);
        shortcut.shortcutTitle = url.trim();
        // As for pinned shortcuts, the tile carries its section uuid in name before insertion.
        shortcut.name = sectionUuid;
        final app.database.launcher.TileStore store = Toothpick.openScope(LauncherGridFragment.class)
                .getInstance(app.database.launcher.TileStore.class);
        io.reactivex.Completable.fromAction(() -> store.insertTileInSection(shortcut))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    public static final int FRAGMENT_ID = 0;

}
