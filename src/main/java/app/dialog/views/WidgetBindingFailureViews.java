package app.dialog.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

/** Binding of layout dialog_widget_binding_failure_explanation. */
public final class WidgetBindingFailureViews {
    public final LinearLayout rootLayout;
    public final View cancelButton;
    public final WebView contentView;

    /** The last argument is the binding kind of the merged binding class; only 1 is used. */
    public WidgetBindingFailureViews(LinearLayout rootLayout, View cancelButton, WebView contentView, int kind) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.contentView = contentView;
    }
}
