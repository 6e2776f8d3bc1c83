/*
 * An app-widget host view that scales widget content by a percentage and detects long presses.
 * prepareView records the content view and its layout params. onLayout computes the area inside
 * the padding, and applyScale sizes the content larger by the inverse of the scale so that, once
 * scaled, it fills that area; a posted WidgetLayoutTask corrects any size mismatch. Touch
 * interception starts a 300 ms LongPressHandler check on press and cancels it on release or
 * cancel. A layout that throws posts a reset that replaces the widget's views.
 */
package app.widget2;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import app.launcher2.LongPressHandler;

import com.launcher.thangmath.R;

public final class LauncherWidgetHostView extends AppWidgetHostView {
    public View contentView;
    public FrameLayout.LayoutParams contentLayoutParams;
    public final LayoutInflater inflater;
    /**
     * A percentage; 0 or below leaves the content unscaled.
     */
    public int scale = 0;
    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingTop;
    public final int paddingBottom;
    public int availableWidth = 0;
    public int availableHeight = 0;
    public int contentWidth;
    public int contentHeight;
    public boolean laidOut = false;
    /**
     * Mode 1 makes this task call resetViews after a failed layout.
     */
    public final WidgetLayoutTask relayoutRunnable = new WidgetLayoutTask(this, 1);
    public boolean stopTouchPropagation = false;
    public final LongPressHandler touchHandler = new LongPressHandler(this);

    public LauncherWidgetHostView(Context context) {
        super(context);
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        Resources resources = getContext().getResources();
        this.paddingLeft = resources.getDimensionPixelSize(R.dimen.app_widget_padding_left);
        this.paddingRight = resources.getDimensionPixelSize(R.dimen.app_widget_padding_right);
        this.paddingTop = resources.getDimensionPixelSize(R.dimen.app_widget_padding_top);
        this.paddingBottom = resources.getDimensionPixelSize(R.dimen.app_widget_padding_bottom);
    }

    public static void resetViews(LauncherWidgetHostView launcherWidgetHostView) {
        launcherWidgetHostView.getClass();
        AppWidgetProviderInfo appWidgetInfo = launcherWidgetHostView.getAppWidgetInfo();
        // Rebuilds the widget from a new RemoteViews for the provider's package, which requires
        // getAppWidgetInfo to be non-null.
        launcherWidgetHostView.updateAppWidget(new RemoteViews(appWidgetInfo.provider.getPackageName(), 0));
    }

    public final boolean isErrorLayoutShown() {
        View view = this.contentView;
        // Having no content view yet counts as showing the error layout; otherwise it is true when
        // the error layout id is in the content's tree.
        return view == null || view.findViewById(R.id.atv_launcher_widget_error_layout) != null;
    }

    // Lays the content out at the unscaled size and scales it down to fill the available area.
    public final void applyScale() {
        int availableWidth = this.availableWidth;
        int availableHeight = this.availableHeight;
        int scale = this.scale;
        View contentView = this.contentView;
        // The available size is 0 before the first layout, so nothing is scaled until onLayout has
        // run and prepareView has supplied a content view.
        if (availableWidth != 0 && availableHeight != 0 && scale > 0 && contentView != null) {
            // For example, scale 80 with a 400x300 area gives a factor of 0.8 and content of
            // 500x375 when the height is MATCH_PARENT (-1). A fixed or WRAP_CONTENT height is kept
            // as declared. Gravity 17 is Gravity.CENTER, which keeps the scaled view centered in
            // the host.
            float scaleFactor = scale / 100.0f;
            this.contentWidth = (int) (availableWidth / scaleFactor);
            int height = this.contentLayoutParams.height;
            this.contentHeight = height == -1 ? (int) (availableHeight / scaleFactor) : height;
            contentView.setScaleX(scaleFactor);
            this.contentView.setScaleY(scaleFactor);
            this.contentView.setLayoutParams(new FrameLayout.LayoutParams(this.contentWidth, this.contentHeight, 17));
            // A negative height such as WRAP_CONTENT skips the height comparison. When the view's
            // current size differs, the params are applied again after this pass.
            if ((this.contentHeight >= 0 && this.contentView.getHeight() != this.contentHeight) || this.contentView.getWidth() != this.contentWidth) {
                this.contentView.post(new WidgetLayoutTask(this, 0));
            }
        }
    }

    @Override
    public final void cancelLongPress() {
        super.cancelLongPress();
        this.touchHandler.cancelLongPress();
    }

    @Override
    public int getDescendantFocusability() {
        // 393216 is FOCUS_BLOCK_DESCENDANTS, so the host takes focus and the widget's children
        // never do.
        return 393216;
    }

    @Override
    public View getErrorView() {
        // Inflated against this view without attaching it, so the host's layout params apply.
        return this.inflater.inflate(R.layout.appwidget_error, this, false);
    }

    public int getScale() {
        return this.scale;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        LongPressHandler longPressHandler = this.touchHandler;
        // After a long press has fired, the pending check is cancelled and the rest of the gesture
        // is intercepted, so children do not also receive it as a click.
        if (longPressHandler.longPressTriggered) {
            longPressHandler.cancelLongPress();
            return true;
        }
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL.
        if (action != 0) {
            if (action == 1 || action == 3) {
                longPressHandler.cancelLongPress();
            }
        } else {
            longPressHandler.longPressTriggered = false;
            // The check runnable is created once and reused for every press.
            if (longPressHandler.pendingCheck == null) {
                longPressHandler.pendingCheck = longPressHandler.new CheckForLongPress();
            }
            LongPressHandler.CheckForLongPress pendingCheck = longPressHandler.pendingCheck;
            longPressHandler.view.postDelayed(pendingCheck, 300);
        }
        // Apart from a fired long press, interception depends only on the stopTouchPropagation
        // flag.
        return this.stopTouchPropagation;
    }

    // A failed layout schedules a reset of the widget's views.
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            // Only the first pass lays the children out before the sizes are known; every pass,
            // including the first, ends with super.onLayout so the params from applyScale take
            // effect.
            if (!this.laidOut) {
                super.onLayout(changed, left, top, right, bottom);
            }
            // For example, a 600 px wide host with 16 px of padding on each side leaves 568 px.
            this.availableWidth = (right - left) - this.paddingLeft - this.paddingRight;
            this.availableHeight = (bottom - top) - this.paddingTop - this.paddingBottom;
            applyScale();
        } catch (RuntimeException e) {
            // Any RuntimeException in measuring or scaling posts a view reset instead of failing
            // the layout pass.
            post(this.relayoutRunnable);
        }
        super.onLayout(changed, left, top, right, bottom);
        this.laidOut = true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == 1 || action == 3) {
            this.touchHandler.cancelLongPress();
        }
        // The host never consumes touches itself; it only cancels a pending long-press check on
        // release or cancel.
        return false;
    }

    @Override
    public final void prepareView(View view) {
        super.prepareView(view);
        this.contentView = view;
        // The cast requires the content to carry FrameLayout.LayoutParams, whose height applyScale
        // reads.
        this.contentLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    @Override
    public final void setAppWidget(int widgetId, AppWidgetProviderInfo appWidgetProviderInfo) {
        super.setAppWidget(widgetId, appWidgetProviderInfo);
        // Replaces the padding set by the superclass with the launcher's dimensions, which are the
        // same values subtracted in onLayout.
        setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
    }

    public void setScale(int newScale) {
        this.scale = newScale;
        applyScale();
        // Marks the view for layout, so the next layout pass runs onLayout and recomputes the
        // scaled size.
        forceLayout();
    }

    public void setStopTouchEventPropagation(boolean stopTouchPropagation) {
        this.stopTouchPropagation = stopTouchPropagation;
    }

    @Override
    public final void updateAppWidget(RemoteViews remoteViews) {
        super.updateAppWidget(remoteViews);
    }
}
