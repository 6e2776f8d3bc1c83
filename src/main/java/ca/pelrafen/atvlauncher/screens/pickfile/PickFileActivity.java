/*
 * Shows a folder browser in a window sized to part of the screen and returns either a picked file
 * path, under the extra result_file_path, or a canceled result. onCreate reads the filter, start
 * path and title from the intent, turns a file path into its folder, and pushes one browser
 * fragment per folder from the enclosing volume down so back climbs the tree. Item events arrive
 * over the default EventBus only while started: ItemHolder events become debounced tasks, and
 * ItemWrapper events open a folder or finish with a file.
 */
package ca.pelrafen.atvlauncher.screens.pickfile;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.pelrafen.atvlauncher.LauncherApplication;

import com.launcher.thangmath.R;

import actions.PermissionGrantedCallback;
import app.pickfile.event.PickFileEventTask;
import app.util.CollectionUtils;
import toothpick.Toothpick;
import app.item.ItemHolder;
import app.item.ItemWrapper;
import app.renderer.ItemNode;
import app.filepicker.FileBrowserFragment;
import ca.pelrafen.atvlauncher.screens.pickfile.item.file.FileItemModel;
import app.filepicker.filter.CompositeFileFilter;
import app.filepicker.filter.PatternFileFilter;
import app.launcher2.Logger2;
import app.permission.IntentExtras;
import app.permission.StoragePermissions;
import ca.pelrafen.atvlauncher.screens.pickfile.item.storage.StorageItemModel;
import app.util.Debouncer;
import app.util.StorageUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class PickFileActivity extends FragmentActivity {
    public static final int RESULT_CANCELED = 0;

    private static final String ARG_FILTER = "arg_filter";
    private static final String ARG_PATH = "arg_path";

    /**
     * Registered only between onStart and onStop, so item events posted while stopped never reach
     * either action handler.
     */
    public final EventBus eventBus = EventBus.getDefault();

    public final Debouncer executor = new Debouncer();

    @BindView(R.id.title)
    public TextView title;

    /**
     * Start path from the intent; onCreate replaces a file path with its folder, and
     * showCurrentFolder opens whatever this holds, null included.
     */
    public String currentPath;
    /**
     * Stays null without an arg_filter extra, and then fragments get no filter argument.
     */
    public CompositeFileFilter filter;

    @Override public final void onStart() {
        Logger2.log("LC onStart");
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public final void onStop() {
        Logger2.log("LC onStop");
        eventBus.unregister(this);
        super.onStop();
    }

    @Subscribe
    public final void action(ItemHolder itemHolder) {
        PickFileEventTask base;
        // View type selects the task mode: type 1 maps to mode 1, type 2 to mode 0, and any other
        // type is dropped.
        final int i = ((ItemNode) itemHolder.item).getViewType();
        if (i == 1) {
            base = new PickFileEventTask(itemHolder,  this, 1);

        } else if (i == 2) {
            base = new PickFileEventTask(itemHolder, this, 0);

        } else {
            return;
        }
        executor.schedule(base);
    }

    @Subscribe
    public final void action(ItemWrapper itemWrapper) {
        String path;
        // Type 1 items are storage volumes opened at their root; type 2 items are files or
        // folders, where the '..' entry acts like back and pops one level.
        final int i = ((ItemNode) itemWrapper.item).getViewType();
        if (i == 1) {
            StorageItemModel model2 = (StorageItemModel) itemWrapper.item;
            path = model2.storage.path;

        } else if (i == 2) {
            FileItemModel model1 = (FileItemModel) itemWrapper.item;
            if (model1.file.getName().equals("..")) {
                onBackPressed();
                return;
            }
            path = model1.file.getPath();
        } else {
            return;
        }
        handlePathSelected(path);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger2.log("LC onCreate");
        super.onCreate(savedInstanceState);
        Toothpick.inject(this, Toothpick.openScopes(LauncherApplication.class, PickFileActivity.class));

        setContentView(R.layout.activity_pick_file);
        // Binding fills title, which the title extra below writes into, so it has to follow
        // setContentView and precede that step.
        ButterKnife.bind(this, getWindow().getDecorView());

        if (getIntent().hasExtra("arg_filter")) {
            Pattern pattern;
            CompositeFileFilter fileFilter;
            Intent intent = getIntent();
            // A Pattern extra is wrapped as a single PatternFileFilter inside a composite; any
            // other value is taken to be a composite already.
            Serializable raw = IntentExtras.getSerializableExtraFilter(intent);
            if (!(raw instanceof Pattern)) {
                fileFilter = (CompositeFileFilter)raw;

            } else {
                pattern = (Pattern)raw;
                ArrayList<FileFilter> fileFilterList = new ArrayList<>();
                fileFilterList.add(new PatternFileFilter(pattern,false,1));
                fileFilter = new CompositeFileFilter(fileFilterList);

            }
            this.filter = fileFilter;
        }

        if (getIntent().hasExtra(ARG_PATH)) {
            currentPath = getIntent().getStringExtra(ARG_PATH);
        }

        if (getIntent().hasExtra("android.intent.extra.TITLE")) {
            title.setText(getIntent().getStringExtra("android.intent.extra.TITLE"));
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Size the window relative to the screen
        int width = (int) (dm.widthPixels * 0.8);
        // For a 1920x1080 display this gives a 1536x810 window.
        int height = (int) (dm.heightPixels * 0.75);
        getWindow().setLayout(width, height);


        if (currentPath != null && currentPath.length() != 0) {
            if (new File(currentPath).isFile()) {
                String filePath = currentPath;
                String parentPath;
                // A path with at most one slash, such as /a.txt, has root as parent; otherwise the
                // text before the last slash is kept, and /storage/emulated becomes /storage, so
                // /storage/emulated/x.txt opens /storage.
                if (filePath.length() - filePath.replace("/", "").length() <= 1) {
                    parentPath = "/";
                } else {
                    parentPath = filePath.substring(0, filePath.lastIndexOf("/"));
                    if (parentPath.equals("/storage/emulated")) {
                        parentPath = "/storage";
                    }
                }
                currentPath = parentPath;

            }

            // The walk uses a local copy so the field still names the start folder that
            // showCurrentFolder pushes last.
            String currentPath = this.currentPath;
            // Walk up to the enclosing storage volume, then open every folder from there down
            ArrayList<String> parentPaths = new ArrayList<>();
            List<StorageUtils.Volume> volumes = StorageUtils.getStorageVolumes(this);
            // The loop ends when the walked path equals a volume path or reaches root.
            while (true) {
                // Example: with volume /storage/emulated/0 and start /storage/emulated/0/Download,
                // the first step adds the volume path and the next finds it, giving a no-path
                // fragment, the volume, then Download.
                boolean isVolumeRoot = false;
                for (StorageUtils.Volume volume : volumes) {
                    if (currentPath.equals(volume.path)) {
                        isVolumeRoot = true;
                        break;
                    }
                }
                if (isVolumeRoot) {
                    Collections.reverse(parentPaths);
                    showFolder(null);
                    for (String folder : parentPaths) {
                        showFolder(folder);
                    }

                    break;
                }
                // If no volume encloses the path, the walk reaches root and pushes nothing,
                // leaving only the current folder, so back from it cancels.
                if (currentPath.equals("/")) {
                    break;
                }
                if (currentPath.length() - currentPath.replace("/", "").length() <= 1) {
                    currentPath = "/";

                } else {
                    currentPath = currentPath.substring(0, currentPath.lastIndexOf("/"));
                    if (currentPath.equals("/storage/emulated")) {
                        currentPath = "/storage";

                    }

                }
                // Ancestors are collected child-first and reversed above, so fragments are pushed
                // from the volume down.
                parentPaths.add(currentPath);
            }
        }

        // Without storage permission the current folder is not pushed here; the request gets a
        // callback holding this activity.
        boolean storagePermission = StoragePermissions.hasStoragePermission(this);
        if (!storagePermission) {
            StoragePermissions.requestStoragePermission(this,new PermissionGrantedCallback(this));
            return;

        }
        showCurrentFolder();

    }

    public final void showCurrentFolder() {
        showFolder(currentPath);

    }

    public final void handlePathSelected(String path) {
        Logger2.log("handleItemClicked path=" + path);
        // Anything that is not an existing directory, including a path that does not exist, is
        // returned as the picked file with RESULT_OK (-1).
        boolean dir = new File(path).isDirectory();
        if (dir) {
            showFolder(path);
        } else if (!dir) {
            Intent data = new Intent();
            data.putExtra("result_file_path", path);
            setResult(-1, data);
            finish();
        }

    }

    public final void showFolder(String path) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        // Enter and exit animations for pushes, then the pop pair used when back reverses the
        // transaction.
        transaction.setCustomAnimations(
                R.animator.sidebar_left_in,
                R.animator.sidebar_left_out,
                R.animator.sidebar_right_in,
                R.animator.sidebar_right_out);

        Fragment filePicker = new FileBrowserFragment();
        Bundle arguments = new Bundle();
        // The fragment receives the same arg_path and arg_filter keys this activity reads from its
        // intent; absent values are omitted.
        if (path != null) {
            arguments.putString(ARG_PATH, path);
        }
        if (filter != null) {
            arguments.putSerializable(ARG_FILTER, filter);
        }
        filePicker.setArguments(arguments);

        transaction.replace(R.id.folder_container, filePicker, null);
        // Each folder is a back stack entry, which onBackPressed counts to choose between stepping
        // up and cancelling.
        transaction.addToBackStack(null);
        transaction.commit();

    }

    @OnClick
    public final void cancel() {
        Logger2.log("Cancel btn pressed, send RESULT_CANCELED");
        setResult(0);
        finish();

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hiding is repeated on every focus gain, not only at attach.
        if (hasFocus) {
            CollectionUtils.hideSystemUi(this);

        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        CollectionUtils.hideSystemUi(this);

    }

    @Override
    public final void onBackPressed() {
        Logger2.log("onBackPressed");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // With more than one entry the top folder is popped; the last folder is never popped, and
        // back from it ends the picker with a canceled result.
        if (supportFragmentManager.getBackStackEntryCount() > 1) {
            supportFragmentManager.popBackStack();
        } else {
            Logger2.log("onBackPressed RESULT_CANCELED");
            setResult(0);
            finish();
        }
    }
}
