package app.launcher2;

import app.widget2.LauncherWidgetHostView;

/**
 * Long-press detection of a widget view: a check posted on touch down fires the view's long click
 * if the touch is still going on when it runs.
 */
public final class LongPressHandler {

    public final LauncherWidgetHostView view;
    public boolean longPressTriggered;
    public CheckForLongPress pendingCheck;

    public LongPressHandler(LauncherWidgetHostView view) {
        this.view = view;
    }

    /** Drops a pending check and forgets a long press that already fired. */
    public void cancelLongPress() {
        longPressTriggered = false;
        if (pendingCheck != null) {
            view.removeCallbacks(pendingCheck);
        }
    }

    public final class CheckForLongPress implements Runnable {
        @Override
        public void run() {
            if (view.getParent() != null && view.hasWindowFocus() && !longPressTriggered) {
                if (view.performLongClick()) {
                    view.setPressed(false);
                    longPressTriggered = true;
                }
            }
        }
    }
}
