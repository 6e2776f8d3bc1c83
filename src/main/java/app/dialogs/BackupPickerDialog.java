/*
 * Lists the backup files with the "mid" extension from BackupFiles.backupDir as action items in a
 * vertical grid. Each item's title comes from the file name and its subtitle is the file's
 * last-modified date and time. The constructor sets up the layout, adapter and subtitle once. Each
 * call to show() rereads the folder, replaces the adapter's items, sizes the window and posts a
 * GridFocusRunnable before the dialog appears. Each item carries a BackupFileAction bound to this
 * dialog and its file.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import app.dialog2.BaseDialog;
import toothpick.Toothpick;
import app.filter.ExtensionFilter;
import action.ActionItem;
import actions.ActionRenderer;
import app.launcher2.BackupFiles;
import app.renderer.RendererAdapter;
import androidx.core.content.ContextCompat;
import app.util.FileUtils;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import com.launcher.thangmath.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class BackupPickerDialog extends BaseDialog {
    public static final int DEFAULT_MODE = 0;
    /**
     * Public callback typed for a chosen backup file; it starts out null.
     */
    public Function1<? super File, Unit> onFileSelected;
    public final RendererAdapter adapter;
    public final VerticalGridView recyclerView;

    public BackupPickerDialog(Context context) {
        super(context, 0);
        this.adapter = new RendererAdapter();
        // The renderer is registered before show() ever hands items to the adapter.
        this.adapter.registerRenderer(new ActionRenderer(context));
        setContentView(R.layout.dialog_pick_backup);
        // Fields of this dialog are injected from the LauncherActivity scope after the content
        // view is set.
        Toothpick.inject(this, Toothpick.openScope(LauncherActivity.class));
        View recyclerViewView = findViewById(R.id.recycler_view);
        this.recyclerView = (VerticalGridView) recyclerViewView;
        this.recyclerView.setHorizontalScrollBarEnabled(true);
        this.recyclerView.setVerticalScrollBarEnabled(false);
        // Focus may leave the grid at both ends: focusOutFront/focusOutEnd in dialog_pick_backup
        // (the leanback GridLayoutManager that holds the flags is not public).
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.post(new GridFocusRunnable(this, 1));
        View subtitleView = findViewById(R.id.subtitle);
        TextView textView = (TextView) subtitleView;
        String string = context.getString(R.string.dialog_pick_backup_subtitle);
        // The literal {{id}} placeholder in the subtitle string is swapped for the installation id
        // from BackupFiles.BackupHelper.
        textView.setText(string.replace("{{id}}", BackupFiles.BackupHelper.getInstallationId(context)));
        View cancelButtonView = findViewById(R.id.cancel_button);
        ((Button) cancelButtonView).setOnClickListener(view -> dismiss());
    }

    @Override
    public final void show() {
        RendererAdapter rendererAdapter = this.adapter;
        String absolutePath = BackupFiles.backupDir.getAbsolutePath();
        String[] extensions = {"mid"};
        // Files come from listFilesSorted through an ExtensionFilter for "mid" and are then sorted
        // again with FileAgeComparator, so the order shown is the comparator's.
        List<File> files = CollectionsKt.sortedWith(
                FileUtils.listFilesSorted(absolutePath, new ExtensionFilter(extensions, true, 0)),
                new FileAgeComparator<>());
        // Sized to the file count; an empty folder gives an empty list and the grid shows no
        // items.
        ArrayList arrayList = new ArrayList(files.size());
        for (File file : files) {
            Context context = getContext();
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_save);
            String name = file.getName();
            // The title is the part of the file name before the first ".mid"
            String delimiter = ".mid";
            List<String> parts;
            int index = name.indexOf(delimiter);
            // Splits the name on every ".mid", and only the first part is kept. For example,
            // "home.mid" gives ["home", ""], so the title is "home". A name with no ".mid" stays
            // whole.
            if (index != -1) {
                parts = new ArrayList<>(10);
                int start = 0;
                do {
                    parts.add(name.substring(start, index));
                    start = index + delimiter.length();
                    index = name.indexOf(delimiter, start);
                } while (index != -1);
                parts.add(name.substring(start));
            } else {
                parts = Collections.singletonList(name);
            }
            String title = parts.get(0);
            // Style 0 is DateFormat.FULL for the date and 2 is DateFormat.MEDIUM for the time, in
            // the default locale.
            DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(0, 2);
            String format = dateTimeInstance.format(new Date(file.lastModified()));
            BackupFileAction action = new BackupFileAction(this, file);
            arrayList.add(new ActionItem(null, drawable, null, title, format, Boolean.FALSE, action, null, Boolean.FALSE));
        }
        // The whole item list is replaced, so entries from an earlier show() do not linger.
        rendererAdapter.updateItems(arrayList);
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Width is a fixed dimension and height is 85 percent of the screen height, truncated by
        // the cast, e.g. 918 px on a 1080 px tall display.
        int dimension = (int) getContext().getResources().getDimension(R.dimen._300sdp);
        int height = (int) (displayMetrics.heightPixels * 0.85d);
        Window window = getWindow();
        // getWindow() may return null; the dialog then keeps its default size.
        if (window != null) {
            window.setLayout(dimension, height);
        }
        // Posting defers the runnable until the grid's message queue reaches it, after this method
        // returns.
        this.recyclerView.post(new GridFocusRunnable(this, 0));
        super.show();
    }
}
