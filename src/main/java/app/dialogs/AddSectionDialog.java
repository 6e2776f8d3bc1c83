/*
 * Shows a dialog that asks for a new section title. The apply button goes through
 * DispatchClickListener action 0 into onApplyClick, which shows an inline error for empty or blank
 * text. Otherwise it runs a TitleTask against the injected store on an IO thread, shows a toast on
 * the main thread once that completes, and closes the dialog. Cancel is wired to a
 * WidgetClickHandler with action 1.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.database.launcher.TileStore;
import app.database.launcher.TitleTask;
import app.launcher2.ToastTask;
import ca.pelrafen.atvlauncher.LauncherApplication;
import app.widget.actions.WidgetClickHandler;
import app.dialog2.BaseDialog;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.text.StringsKt;
import toothpick.Toothpick;

import com.launcher.thangmath.R;

public final class AddSectionDialog extends BaseDialog {
    public static final int defaultValue = 0;

    public final EditText titleEditText;
    public final TextView errorTextView;

    /**
     * Filled by Toothpick in the constructor, and read by onApplyClick to build the insert task.
     */
    public TileStore sectionStore;

    public AddSectionDialog(Context activity) {
        super(activity, 0);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_manage_sections_create);

        titleEditText = findViewById(R.id.title_edit_text);
        errorTextView = findViewById(R.id.error_text_view);

        Button applyButton = findViewById(R.id.apply_button);
        Button cancelButton = findViewById(R.id.cancel_button);

        // Injection happens before the click listeners are attached, so sectionStore is set by the
        // time apply can be pressed.
        Toothpick.inject(this, Toothpick.openScope(LauncherApplication.class));

        applyButton.setOnClickListener(new DispatchClickListener(this, 0, activity));
        cancelButton.setOnClickListener(new WidgetClickHandler(1, this));
    }

    public static void onApplyClick(AddSectionDialog dialog, Context context) {
        String title = dialog.titleEditText.getText().toString();
        // Text of only spaces, such as two spaces, has length 2 but is blank, so it still gets the
        // empty-title error.
        if (title.length() == 0 || StringsKt.isBlank(title)) {
            dialog.errorTextView.setVisibility(View.VISIBLE);
            dialog.errorTextView.setText(R.string.manage_sections_add_section_error_empty_title);
        }
        else {
            dialog.errorTextView.setVisibility(View.GONE);

            // Insert on the IO scheduler, then show the toast on the main thread
            Completable observed = Completable.fromAction(new TitleTask(dialog.sectionStore, title, -1)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // The subscription is fire-and-forget, so the dialog is dismissed straight away
            // without waiting for the insert or the toast.
            observed.doOnComplete(new ToastTask(context, title, 1)).subscribe();

            dialog.dismiss();
        }
    }

    public static void dismissDialog(AddSectionDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
