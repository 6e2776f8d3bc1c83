/*
 * Explains a widget binding failure in a WebView loaded from a bundled HTML asset. The constructor
 * looks up the cancel button and the WebView, then sets the content view and picks a page by the
 * current language. It also posts a focus request to the WebView and sizes the window.
 */
package app.dialogs;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import app.dialog.views.WidgetBindingFailureViews;
import app.dialog2.BaseDialog;
import app.views.ViewLookup;

import com.launcher.thangmath.R;

import java.util.Arrays;
import java.util.Locale;

public final class WidgetBindingFailureDialog extends BaseDialog {
    public final WidgetBindingFailureViews views;

    public WidgetBindingFailureDialog(androidx.fragment.app.FragmentActivity activity) {
        super(activity, 0);
        View view = getLayoutInflater().inflate(R.layout.dialog_widget_binding_failure_explanation, null, false);
        // missingId tracks the view being looked up, so the exception names whichever of
        // cancel_button and content is absent first.
        int missingId = R.id.cancel_button;
        View cancelButton = (Button) ViewLookup.findChildViewById(view, R.id.cancel_button);
        if (cancelButton != null) {
            missingId = R.id.content;
            WebView content = (WebView) ViewLookup.findChildViewById(view, R.id.content);
            if (content != null) {
                this.views = new WidgetBindingFailureViews((LinearLayout) view, cancelButton, content, 1);
                setContentView((LinearLayout) this.views.rootLayout);
                cancelButton.setOnClickListener(v -> dismiss());
                ((WebView) this.views.contentView).setBackgroundColor(0);
                ((WebView) this.views.contentView).post(() -> this.views.contentView.requestFocus());
                Resources resources = getContext().getResources();
                // From API 24, the locale is the first of the configuration's locale list. Older
                // releases only have the single configuration locale.
                Locale locale = Build.VERSION.SDK_INT >= 24 ? resources.getConfiguration().getLocales().get(0) : resources.getConfiguration().locale;
                // Use the localized page if the assets contain a folder for the language, English otherwise
                boolean loaded = false;
                try {
                    // list("") returns the top-level asset entries. A language code such as "fr"
                    // among them is taken to mean that fr/widget_binding_failure_explanation.html
                    // exists.
                    String[] assets = resources.getAssets().list("");
                    if (assets != null && Arrays.asList(assets).contains(locale.getLanguage())) {
                        WebView contentView = (WebView) this.views.contentView;
                        contentView.loadUrl("file:///android_asset/" + locale.getLanguage() + "/widget_binding_failure_explanation.html");
                        loaded = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!loaded) {
                    ((WebView) this.views.contentView).loadUrl("file:///android_asset/en/widget_binding_failure_explanation.html");
                }
                DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                // 95 percent of the width and 85 percent of the height, truncated by the casts,
                // e.g. 1824 by 918 px on a 1920 by 1080 display.
                int width = (int) (displayMetrics.widthPixels * 0.95d);
                int height = (int) (displayMetrics.heightPixels * 0.85d);
                Window window = getWindow();
                window.setLayout(width, height);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
