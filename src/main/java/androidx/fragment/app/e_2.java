package androidx.fragment.app;

import android.content.Intent;

import action.ActionListener;
import app.event.TilePositionEvent;
import app.event.TileScaleEvent;
import app.launcher2.Logger2;
import app.rentevik.PackageReceiver;
import app.widget.state.TapCoordinatesView;
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.widget.cardview.WidgetCardView;
import io.reactivex.functions.Consumer;
import launcher.model.BaseTile;
import launcher.model.WidgetEntity;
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
     * A row action: kinds 9, 10, 17, 18 and 19 start the captured intent from the menu fragment
     * (b). Kinds 8 and 16 are the "Move" entries of the app and shortcut menus: they select the
     * section (b) for moving and put the grid in the move state, as DispatchClickListener 3 and 6
     * do for the menu (c). Kind 24 hands the chosen app to the app select dialog. Kinds 4 and 3
     * open the folder background's image browser and one of its storage roots.
     */
    @Override
    public final void onClick() {
        switch (a) {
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
            case 8:
                new app.dialogs.DispatchClickListener(c, 3, b).onClick(null);
                return;
            case 16:
                new app.dialogs.DispatchClickListener(c, 6, b).onClick(null);
                return;
            case 4:
                // "Image" of the folder background page (b): browse the storage roots for the
                // folder (c, its tile uuid).
                ((folder.SectionMenuFragment) b).pushFragment(folder.FolderFragment.Factory.create((String) c, null));
                return;
            case 3: {
                // A storage root (c) of the folder background browser (b): list what it holds.
                folder.FolderFragment browser = (folder.FolderFragment) b;
                browser.pushFragment(folder.FolderFragment.Factory.create(browser.uuid, ((storage.StorageRoots.Root) c).path));
                return;
            }
            case 24:
                // The app select dialog (b): the chosen app (c) goes to its listener.
                ((app.dialog2.AppSelectDialog) b).onSelected.invoke((launcher.model.Tile) c);
                return;
            default:
                throw new UnsupportedOperationException("No row action for kind " + a);
        }
    }

    /**
     * The hidden tiles list: kinds 13, 14 and 15 (folder, shortcut, app) hide the captured
     * tile when its switch is checked and show it again when unchecked.
     */
    @Override
    public final void onCheckedChanged(boolean checked) {
        switch (a) {
            case 13:
            case 14:
            case 15:
                // The hidden tiles page's store is the database's section DAO, the one instance
                // the application scope binds.
                LauncherDatabase.Factory.getInstance(((Fragment) b).requireContext()).getSectionDao()
                        .toggleTileVisibility((BaseTile) c, checked).subscribe();
                return;
            default:
                throw new UnsupportedOperationException("No switch action for kind " + a);
        }
    }

    /**
     * Bus events of the widget adjust states: kind 6 shows a new scale and kind 7 new tap
     * coordinates on the widget card, if the event is about this card's widget.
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
