/*
 * A Runnable posted by LauncherWidgetHostView. Mode 0 reapplies the computed content size with
 * centered gravity after a layout pass. Any other mode, which the host uses as 1, resets the
 * widget's views after a failed layout.
 */
package app.widget2;

import android.widget.FrameLayout;

public final class WidgetLayoutTask implements Runnable {
    public final int mode;
    public final LauncherWidgetHostView widget;

    public WidgetLayoutTask(LauncherWidgetHostView launcherWidgetHostView, int mode) {
        this.mode = mode;
        this.widget = launcherWidgetHostView;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        LauncherWidgetHostView launcherWidgetHostView = this.widget;
        switch (mode) {
            case 0:
                // contentView must still be non-null when this runs; it is set in prepareView
                // before any mode 0 task is posted.
                launcherWidgetHostView.contentView.setLayoutParams(new FrameLayout.LayoutParams(launcherWidgetHostView.contentWidth, launcherWidgetHostView.contentHeight, 17));
                return;
            default:
                LauncherWidgetHostView.resetViews(launcherWidgetHostView);
                return;
        }
    }
}
