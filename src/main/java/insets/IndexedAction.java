package insets;

import action.ActionListener;
import app.bus.EventBus;

/**
 * Row listener of the create-shortcut menu (CreateShortcutFragment): kind 4 activity, 5 file,
 * 6 web address. A click posts a {@link Request} with the kind on the app bus; the menu that is
 * showing handles it.
 */
public final class IndexedAction implements ActionListener {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick() {
        EventBus.getDefault().post(new Request(kind));
    }

    /** Bus event: the user picked the create-shortcut row of this kind. */
    public static final class Request {
        public final int kind;

        public Request(int kind) {
            this.kind = kind;
        }
    }
}
