/*
 * Sidebar menu that offers three ways to add a shortcut tile to a section: an app, a file or a web
 * address. Each row carries an IndexedAction of kind 4, 5 or 6. Between onStart and onStop, this
 * fragment listens on the app event bus for IndexedAction.Request and routes each request's kind
 * to onShortcutRequest. That method gets a target through a picker or a dialog, turns it into an
 * Intent and hands it to addShortcut. addShortcut saves it as a ShortcutEntity through the
 * TileStore on an I/O thread. The target section always comes from the arg_section_uuid argument.
 */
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

public final class CreateShortcutFragment extends BaseSidebarFragment {

    public final int titleRes = R.string.create_shortcut_menu_title;

    @Override
    public final int getLayoutResId() {
        return titleRes;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Injection runs before super.onAttach, so members are ready for the superclass attach
        // logic.
        Toothpick.inject(this,
                Toothpick.openScope(LauncherGridFragment.class));

        super.onAttach(context);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedViewState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, savedViewState);

        // requireArguments throws IllegalStateException when no argument bundle was given, so a
        // missing bundle fails here rather than at the first click; the uuid read is discarded.
        requireArguments().getString("arg_section_uuid");

        int TITLE_ID = 0;

        Boolean f0 = false;

        ArrayList item = new ArrayList();

        String title = requireActivity().getResources().getString(R.string.create_shortcut_activity);
        Intrinsics.checkNotNullExpressionValue(title, "context.resources.getString(resId)");

        // Kind 4 is the app branch of onShortcutRequest; kinds 5 and 6 below are the file and
        // address branches.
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

        // The three rows are handed over together, with 0 as the first argument.
        setMenuItems(TITLE_ID, item);


    }

    /**
     * Set only between onStart and onStop; null otherwise, so no bus request is handled while the
     * menu is stopped.
     */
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
        // Cleared after disposing, so a repeated onStop does nothing and the next onStart
        // subscribes afresh.
        if (requestSubscription != null) {
            requestSubscription.dispose();
            requestSubscription = null;
        }
        super.onStop();
    }

    /**
     * Adds a shortcut tile to the section of "arg_section_uuid": kind 4 starts an app picked in the
     * app chooser, kind 5 opens a file picked with the file picker, kind 6 opens a web address that
     * is asked for. A cancelled pick or a blank address adds nothing.
     */
    public final void onShortcutRequest(int kind) {
        // Read again on each request rather than cached, so each request uses the current argument
        // bundle.
        final String sectionUuid = requireArguments().getString("arg_section_uuid");
        // Without a section there is nowhere to insert the tile, so the request is only logged and
        // dropped.
        if (sectionUuid == null) {
            Logger2.logDebug("create shortcut kind " + kind + " without a section");
            return;
        }
        final androidx.fragment.app.FragmentActivity activity = requireActivity();
        if (kind == 4) {
            final app.dialog2.AppSelectDialog dialog = new app.dialog2.AppSelectDialog(activity);
            // The dialog is closed before the tile is saved; the selection is cast to AppTile, and
            // any other tile type would throw ClassCastException here.
            dialog.onSelected = tile -> {
                dialog.dismiss();
                launcher.model.AppTile app = (launcher.model.AppTile) tile;
                // makeMainActivity builds an ACTION_MAIN intent in the launcher category for
                // exactly this package and class, and the app's label becomes the tile title.
                addShortcut(sectionUuid, android.content.Intent.makeMainActivity(
                        new android.content.ComponentName(app.getPackageName(), app.getClassName())), app.getLabel());
                return kotlin.Unit.INSTANCE;
            };
            dialog.show();
            return;
        }
        if (kind == 5) {
            android.content.Intent pick = new android.content.Intent(activity, ca.pelrafen.atvlauncher.screens.pickfile.PickFileActivity.class);
            pick.putExtra("android.intent.extra.TITLE", activity.getString(R.string.file_picker_title));
            // The outcome arrives in this callback; only RESULT_OK with non-null data adds a tile,
            // so backing out of the picker adds nothing.
            app.permission.StoragePermissions.launchIntentForResult(activity, pick, (result, data) -> {
                if (result == android.app.Activity.RESULT_OK && data != null) {
                    // The picker returns a path in result_file_path; its last segment becomes the
                    // title, so /sdcard/movie.mp4 gives the title movie.mp4.
                    java.io.File file = new java.io.File(data.getStringExtra("result_file_path"));
                    // The package name is the file provider's authority.
                    android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, activity.getPackageName(), file);
                    // The read grant is added when the tile is clicked (ItemClickHandler): an intent
                    // URI keeps no grant.
                    addShortcut(sectionUuid, new android.content.Intent(android.content.Intent.ACTION_VIEW)
                            .setDataAndType(uri, activity.getContentResolver().getType(uri)), file.getName());
                }
                return kotlin.Unit.INSTANCE;
            }, null);
            return;
        }
        // Any kind other than 4 or 5 reaches this address prompt, not only 6.
        app.dialog2.InputStringDialog dialog = new app.dialog2.InputStringDialog(activity);
        dialog.setTitle(R.string.create_shortcut_url);
        dialog.onConfirm = url -> {
            // A null or whitespace-only entry adds nothing; otherwise the trimmed text serves as
            // both the data URI and the title, so "  example.org " gives the title "example.org".
            if (url != null && !url.trim().isEmpty()) {
                addShortcut(sectionUuid, new android.content.Intent(android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse(url.trim())), url.trim());
            }
            return kotlin.Unit.INSTANCE;
        };
        dialog.show();
    }

    /** Stores a shortcut tile that starts the intent (as its intent URI) at the end of the section. */
    private void addShortcut(String sectionUuid, android.content.Intent intent, String title) {
        final launcher.model.ShortcutEntity shortcut = new launcher.model.ShortcutEntity();
        // URI_INTENT_SCHEME packs the intent's action, data, type and component into one "intent:"
        // string, so the whole intent fits in this single field.
        shortcut.uri = intent.toUri(android.content.Intent.URI_INTENT_SCHEME);
        shortcut.shortcutTitle = title;
        // As for pinned shortcuts, the tile carries its section uuid in name before insertion.
        shortcut.name = sectionUuid;
        // The store is looked up in the LauncherGridFragment scope on each call rather than kept
        // in a field.
        final app.database.launcher.TileStore store = Toothpick.openScope(LauncherGridFragment.class)
                .getInstance(app.database.launcher.TileStore.class);
        // The insert runs on an I/O thread and is not awaited; the menu gets no signal when it
        // finishes or fails.
        io.reactivex.Completable.fromAction(() -> store.insertTileInSection(shortcut))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    public static final int FRAGMENT_ID = 0;

}
