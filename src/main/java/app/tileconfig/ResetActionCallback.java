package app.tileconfig;

import sidebar.buttons.ItemClickListener;
import sidebar.commands.ActionListener;

/**
 * Every id posts a ResetIconEvent on the icon page's bus, so the id does not change the result.
 */
public final class ResetActionCallback implements ItemClickListener, ActionListener {

    public final TileIconFragment owner;

    public final int actionId;

    public ResetActionCallback(TileIconFragment fragment, int id) {
        this.actionId = id;
        this.owner = fragment;
    }

    @Override
    public void onClick() {
        switch (actionId) {
            case 0:
                owner.getRxBus().post(new ResetIconEvent());
                break;
            default:
                owner.getRxBus().post(new ResetIconEvent());
                break;
        }
    }
}
