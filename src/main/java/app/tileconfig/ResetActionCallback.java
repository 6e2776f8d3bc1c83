package app.tileconfig;

import button.ItemClickListener;
import action.ActionListener;

/**
 * Every id posts a ClearIconEvent on the icon page's bus, so the id does not change the result.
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
                owner.getRxBus().post(new ClearIconEvent());
                break;
            default:
                owner.getRxBus().post(new ClearIconEvent());
                break;
        }
    }
}
