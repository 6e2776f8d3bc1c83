package androidx.fragment.app;

import android.content.Intent;

import android.view.View;

import action.ActionListener;
import app.dialog2.AppSelectDialog;
import app.dialogs.DispatchClickListener;
import app.event.TilePositionEvent;
import app.event.TileScaleEvent;
import app.launcher.menu.ApplicationMenuFragment;
import app.launcher.menu.HiddenTilesFragment;
import app.launcher.menu.ShortcutMenuFragment;
import app.launcher2.Logger2;
import app.rentevik.PackageReceiver;
import ca.pelrafen.atvlauncher.widget.cardview.WidgetCardView;
import app.widget.state.TapCoordinatesView;
import folder.FolderFragment;
import folder.SectionMenuFragment;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import launcher.model.BaseTile;
import launcher.model.Section;
import launcher.model.Tile;
import launcher.model.WidgetEntity;
import storage.StorageRoots;
import toggle.SwitchListener;

/**
 * The app's small callbacks with two captures (b and c), told apart by the kind number their
 * callers pass. It serves as a row action, a switch listener, a bus consumer, and as the package
 * receiver's callback (b the ReceiverRegistry, c the Context it registered with).
 */
public final class e_2 implements ActionListener, SwitchListener, Consumer<Object>, PackageReceiver.Callback {

    public final int a;
    public final Object b;
    public final Object c;

    public e_2(Object b, int kind, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    /**
     * A row action: kinds 9, 10, 17, 18 and 19 start the captured intent from the menu fragment;
     * 3 and 4 open the folder background file list; 8 and 16 move a tile within its section; 24
     * picks an app in the app select dialog.
     */
    @Override
    public final void onClick() {
        switch (a) {
            case 3: {
                // A storage root of the folder background list: its folders and images, for the
                // same folder section.
                FolderFragment fragment = (FolderFragment) b;
                StorageRoots.Root root = (StorageRoots.Root) c;
                showPage(fragment, FolderFragment.Factory.create(fragment.uuid, root.path));
                return;
            }
            case 4: {
                // "Image" in a folder's section menu: the storage roots to pick the background from.
                SectionMenuFragment fragment = (SectionMenuFragment) b;
                showPage(fragment, FolderFragment.Factory.create((String) c, null));
                return;
            }
            case 8:
                // "Move" in an app's menu (J21): the section is selected for moving and the grid
                // goes to the move state.
                new DispatchClickListener((ApplicationMenuFragment) c, 3, (Section) b).onClick(null);
                return;
            case 16:
                // "Move" in a shortcut's menu, the same for the shortcut's section.
                new DispatchClickListener((ShortcutMenuFragment) c, 6, (Section) b).onClick(null);
                return;
            case 9:
            case 10:
            case 17:
            case 18:
            case 19: {
                Intent intent = (Intent) c;
                Logger2.logDebug("Start activity: " + intent);
                ((Fragment) b).startActivity(intent);
                return;
            }
            case 24: {
                // The app chosen in the app select dialog goes to the dialog's selection handler,
                // which stores it and closes the dialog.
                Function1<? super Tile, kotlin.Unit> onSelected = ((AppSelectDialog) b).onSelected;
                if (onSelected != null) {
                    onSelected.invoke((Tile) c);
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("No row action for kind " + a);
        }
    }

    /** Shows page in place of from, in the same container; back returns to from. */
    private static void showPage(Fragment from, Fragment page) {
        int containerId = ((View) from.requireView().getParent()).getId();
        from.getParentFragmentManager().beginTransaction()
                .replace(containerId, page, null)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * The hidden tiles list (J28): kinds 13, 14 and 15 (folder, shortcut, app) hide the captured
     * tile when its switch is checked and show it again when unchecked.
     */
    @Override
    public final void onCheckedChanged(boolean checked) {
        switch (a) {
            case 13:
            case 14:
            case 15:
                ((HiddenTilesFragment) b).getSectionStore().toggleTileVisibility((BaseTile) c, checked).subscribe();
                return;
            default:
                throw new UnsupportedOperationException("No switch action for kind " + a);
        }
    }

    /**
     * Bus events of the widget adjust states: kind 6 shows a new scale (J44) and kind 7 new tap
     * coordinates (J45) on the widget card, if the event is about this card's widget.
     */
    @Override
    public final void accept(Object event) {
        switch (a) {
            case 6: {
                TileScaleEvent scaleEvent = (TileScaleEvent) event;
                WidgetEntity widget = (WidgetEntity) b;
                if (scaleEvent.id.equals(widget.id)) {
                    widget.scale = scaleEvent.scale;
                    ((WidgetCardView) c).setAppWidgetHostViewScale(scaleEvent.scale);
                }
                return;
            }
            case 7: {
                TilePositionEvent positionEvent = (TilePositionEvent) event;
                WidgetEntity widget = (WidgetEntity) b;
                if (positionEvent.id.equals(widget.id)) {
                    widget.tapX = positionEvent.x;
                    widget.tapY = positionEvent.y;
                    TapCoordinatesView coordinatesView = (TapCoordinatesView) c;
                    coordinatesView.setCoordinateX(positionEvent.x);
                    coordinatesView.setCoordinateY(positionEvent.y);
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("No event consumer for kind " + a);
        }
    }
}
