/*
 * Handles a click on a grid item for DefaultState. For tile items it first records the holder as
 * selected, then branches on the tile's view type. Type 1 launches the app, and type 2 clicks
 * inside a bound widget or opens a widget picker. Type 101 opens a folder, asking for its password
 * first when one is set, and type 102 starts a shortcut. The app, shortcut and directly opened
 * folder paths all end by subscribing to the tile's launch counter; widget clicks do not. Unknown
 * types are only logged.
 */
package app.adjust;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.dialogs.RequestPasswordDialog;
import app.dialogs.WidgetPickerDialog;
import app.launcher2.LauncherUtils;
import app.launcher2.Logger2;
import app.launcher2.ShortcutLauncher;
import app.renderer.ItemNode;
import app.renderer.RendererViewHolder;
import app.util.CollectionUtils;
import app.widget.state.WidgetEntitiesKt;
import app.widget2.LauncherWidgetHostView;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;

import com.launcher.thangmath.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import launcher.model.AppTile;
import launcher.model.Folder;
import launcher.model.ShortcutEntity;
import launcher.model.Tile;
import launcher.model.WidgetEntity;

public final class ItemClickHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {

    public ItemClickHandler(Object obj) {
        super(2, obj, DefaultState.class, "onClick", "onClick(Lca/pelrafen/tvsupport/widget/RecyclerView/ViewHolder;I)V", 0);
    }

    @Override
    public final Object invoke(Object viewHolder, Object position) {
        // Other holder types throw ClassCastException; the position argument is read but not used.
        RendererViewHolder holder = (RendererViewHolder) viewHolder;
        ((Number) position).intValue();
        Intrinsics.checkNotNullParameter(holder, "p0");
        DefaultState defaultState = (DefaultState) this.receiver;
        // Non-tile items are ignored and do not change the selection.
        if (holder.item instanceof Tile) {
            // Set before branching, so every tile click, even one of an unknown type, updates the
            // selection.
            defaultState.getStateMachine().setSelectedItem(holder);
            Tile tile = (Tile) holder.item;
            Intrinsics.checkNotNull(tile);
            Logger2.logDebug("[CLICK] UUID = " + tile.id + ", TYPE = " + tile.getViewType());
            int type = tile.getViewType();
            if (type != 1) {
                if (type == 2) {
                    ItemNode itemNode = holder.item;
                    // A type-2 tile that is not a WidgetEntity does nothing.
                    WidgetEntity widgetEntity = itemNode instanceof WidgetEntity ? (WidgetEntity) itemNode : null;
                    if (widgetEntity != null) {
                        Logger2.logDebug("[CLICK] WidgetId = " + widgetEntity.appWidgetId);
                        // widgetId 0 means no widget is bound yet. That case, a missing host view and
                        // a host view that reports a load error open the picker instead of clicking.
                        if (widgetEntity.appWidgetId != 0
                                && (WidgetEntitiesKt.getAppWidgetHostView(widgetEntity) != null && !WidgetEntitiesKt.getAppWidgetHostView(widgetEntity).isErrorLayoutShown())) {
                            Logger2.logDebug("[CLICK] Perform click on widget UUID = " + ((WidgetEntity) tile).id);
                            // Both values are percentages of the host view's size, not pixels.
                            int xPercent = widgetEntity.tapX;
                            int yPercent = widgetEntity.tapY;
                            LauncherWidgetHostView hostView = WidgetEntitiesKt.getAppWidgetHostView(widgetEntity);
                            Intrinsics.checkNotNull(hostView);
                            // Tap point inside the widget, given in percent of its size
                            int width = (hostView.getWidth() * xPercent) / 100;
                            int height = (hostView.getHeight() * yPercent) / 100;
                            int[] location = new int[2];
                            // Turns the in-widget offset into screen coordinates, the same space
                            // the children are measured in below. Example: a host at (100, 40)
                            // with offsets 125 and 60 gives a click point of (225, 100).
                            hostView.getLocationOnScreen(location);
                            int left = location[0];
                            int top = location[1];
                            int clickX = left + width;
                            int clickY = top + height;
                            ArrayList arrayList = new ArrayList();
                            // Every descendant is tested, not just direct children, so nested
                            // views can all match.
                            ArrayList descendantViews = (ArrayList) CollectionUtils.getDescendantViews(hostView);
                            Iterator it = descendantViews.iterator();
                            while (it.hasNext()) {
                                View child = (View) it.next();
                                Logger2.logDebug("Found view: " + Integer.toHexString(child.getId()) + " " + child.getClass().getCanonicalName());
                                boolean isInside = false;
                                // Views whose visibility is 8 or 4 are never hit, though they are
                                // still logged as found.
                                if (!(child.getVisibility() == 8 || child.getVisibility() == 4)) {
                                    int[] childLocation = new int[2];
                                    child.getLocationOnScreen(childLocation);
                                    int childLeft = childLocation[0];
                                    // Width and height are scaled and truncated to int, while left
                                    // and top come straight from the on-screen location.
                                    int childRight = ((int) (child.getWidth() * child.getScaleX())) + childLeft;
                                    int childTop = childLocation[1];
                                    int childBottom = ((int) (child.getHeight() * child.getScaleY())) + childTop;
                                    // All four edges are inclusive, so a point on a border counts
                                    // as inside.
                                    if (clickX >= childLeft && clickX <= childRight && clickY >= childTop && clickY <= childBottom) {
                                        isInside = true;
                                    }
                                    Logger2.logDebug("Checking view: " + Integer.toHexString(child.getId()) + " " + child.getClass().getCanonicalName());
                                    Logger2.logDebug("x = " + clickX + " y = " + clickY);
                                    Logger2.logDebug("vx1 = " + childLeft + " vx2 = " + childRight);
                                    Logger2.logDebug("vy1 = " + childTop + " vy2 = " + childBottom);
                                    Logger2.logDebug("isInside = " + isInside);
                                }
                                if (isInside) {
                                    arrayList.add(child);
                                }
                            }
                            // Each hit gets performClick in list order, so a container and a child
                            // that both hold the point are both clicked. If nothing matched, no
                            // view is clicked and the picker is still not shown.
                            Iterator iterator = arrayList.iterator();
                            while (iterator.hasNext()) {
                                View target = (View) iterator.next();
                                Logger2.logDebug("Click on view: " + Integer.toHexString(target.getId()) + " " + target.getClass().getCanonicalName());
                                target.performClick();
                            }
                            // Returning here skips the widget picker below.
                            return Unit.INSTANCE;
                        }
                        // Reached when the widget id is 0, there is no host view, or the host
                        // shows its error layout.
                        Logger2.logDebug("[CLICK] Pick widget UUID = " + ((WidgetEntity) tile).id);
                        WidgetPickerDialog widgetPickerDialog = new WidgetPickerDialog(defaultState.getActivity());
                        // The picked id goes to WidgetPickAction, which rebinds this widget
                        // entity.
                        widgetPickerDialog.onWidgetPicked = new WidgetPickAction(widgetEntity, defaultState);
                        widgetPickerDialog.show();
                    }
                } else if (type != 101) {
                    // Any type other than 1, 2, 101 and 102 is only logged, with no launch-counter
                    // update.
                    if (type != 102) {
                        Logger2.logDebug("[CLICK] Unknown model type UUID = " + tile.id);
                    } else {
                        // The cast throws if a type-102 tile is not a ShortcutEntity.
                        ShortcutEntity shortcut = (ShortcutEntity) tile;
                        LauncherActivity activity = defaultState.getActivity();
                        // From API 26, pinned shortcuts start through ShortcutLauncher. Others
                        // parse the stored intent URI, and a bad URI or a failed start is only
                        // printed.
                        if (Build.VERSION.SDK_INT >= 26 && shortcut.uri.startsWith("shortcut-v26:")) {
                            // The shortcut-v26: prefix on the stored uri selects this path, but
                            // only on API 26 or later; on older devices such a shortcut goes
                            // through parseUri below.
                            ShortcutLauncher.INSTANCE.launchShortcut(activity, shortcut);
                        } else {
                            try {
                                Intent intent = Intent.parseUri(shortcut.getIntentUri(), 0);
                                // parseUri drops an intent URI's read grant, so a file shortcut's URI
                                // of the launcher's own file provider gets it here.
                                if (intent.getData() != null && activity.getPackageName().equals(intent.getData().getAuthority())) {
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs after both shortcut branches, including after a start attempt that
                        // threw above.
                        defaultState.getSectionStore().observeLaunchCounter(tile).subscribe();
                    }
                } else {
                    Logger2.logDebug("[CLICK] Open folder UUID = " + tile.id);
                    ItemNode itemNode = holder.item;
                    // A type-101 item that is not a Folder does nothing beyond the log line above.
                    Folder folder = itemNode instanceof Folder ? (Folder) itemNode : null;
                    if (folder != null) {
                        // With a password set, the folder opens and the counter is updated only
                        // from FolderOpenAction, after the dialog's onSubmit runs.
                        if (folder.password != null) {
                            RequestPasswordDialog requestPasswordDialog = new RequestPasswordDialog(defaultState.getActivity());
                            requestPasswordDialog.password = folder.password;
                            requestPasswordDialog.setTitle(R.string.dialog_request_folder_password_title);
                            requestPasswordDialog.show();
                            requestPasswordDialog.onSubmit = new FolderOpenAction(folder, defaultState, tile);
                        } else {
                            int defaultValue = FolderDialogFragment.defaultValue;
                            String folderId = folder.id;
                            Intrinsics.checkNotNullParameter(folderId, "uuid");
                            FolderDialogFragment folderDialogFragment = new FolderDialogFragment();
                            Bundle bundle = new Bundle();
                            // The folder id is carried as a Serializable under uuid, matching
                            // FolderOpenAction.
                            bundle.putSerializable("uuid", folderId);
                            folderDialogFragment.setArguments(bundle);
                            folderDialogFragment.show(defaultState.getActivity().getSupportFragmentManager(), "folder-dialog-fragment");
                            defaultState.getSectionStore().observeLaunchCounter(tile).subscribe();
                        }
                    }
                }
            } else {
                ItemNode itemNode = holder.item;
                AppTile appTile = itemNode instanceof AppTile ? (AppTile) itemNode : null;
                if (appTile != null) {
                    Logger2.logDebug("[CLICK] Launch UUID = " + appTile.id);
                    // Launched by package and class name, with the launch counter subscribed right
                    // after the call returns.
                    LauncherUtils.launchApplication(defaultState.getActivity(), appTile.getPackageName(), appTile.getClassName());
                    defaultState.getSectionStore().observeLaunchCounter(tile).subscribe();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
