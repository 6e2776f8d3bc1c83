package app.tileconfig;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import action.ActionItem;
import app.bus.EventBus;
import app.dialog.ConfigDialogFragment;
import app.filepicker.filter.CompositeFileFilter;
import app.filter.DirectoryFilter;
import app.filter.ExtensionFilter;
import button.ButtonItem;
import com.launcher.thangmath.R;
import toothpick.Toothpick;

/**
 * One level of the icon / image browser that tileconfig/FileBrowserFragment stacks in its
 * container: the folders and images of "arg_path" (the storage root when it is missing). A folder
 * row opens the next level, an image row picks that image, and focusing an image previews it
 * (IconActionCallback posts the bus events). "arg_selected_file" names the row to focus first.
 */
public class TileIconFragment extends BaseConfigFragment {
    /** Images the browser offers. */
    public static final String[] IMAGE_EXTENSIONS = {"png", "jpg", "jpeg", "webp", "gif", "bmp"};

    public EventBus rxBus;
    /** Passed along with a chosen folder path, so the browser knows who asked. */
    public String target;

    public final EventBus getRxBus() {
        return this.rxBus != null ? this.rxBus : EventBus.getInstance();
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        Toothpick.inject(this, Toothpick.openScope(ConfigDialogFragment.class));
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        String path = arguments.getString("arg_path");
        String selected = arguments.getString("arg_selected_file");
        File directory = path != null ? new File(path) : Environment.getExternalStorageDirectory();
        this.target = directory.getPath();

        ArrayList<Object> items = new ArrayList<>();
        items.add(new ButtonItem(R.layout.item_sidebar_back, null, Boolean.TRUE, new ResetActionCallback(this, 0)));
        int focus = 0;
        for (File file : listEntries(directory)) {
            boolean isDirectory = file.isDirectory();
            IconActionCallback callback = new IconActionCallback(this, file, isDirectory ? 0 : 1);
            items.add(new ActionItem(file.getPath(), null, null, file.getName(), null, Boolean.FALSE, callback,
                    isDirectory ? null : callback, Boolean.FALSE));
            if (file.getName().equals(selected)) {
                focus = items.size() - 1;
            }
        }
        setItems(focus, (List) items);
    }

    /** Folders first, then images, each sorted by name; hidden entries are left out. */
    public static List<File> listEntries(File directory) {
        CompositeFileFilter filter = new CompositeFileFilter(Arrays.asList(new DirectoryFilter(), new ExtensionFilter(IMAGE_EXTENSIONS, false, 0)));
        File[] files = directory.listFiles(filter);
        if (files == null) {
            return Collections.emptyList();
        }
        ArrayList<File> entries = new ArrayList<>();
        for (File file : files) {
            if (!file.isHidden()) {
                entries.add(file);
            }
        }
        entries.sort((a, b) -> {
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        });
        return entries;
    }
}
