/*
 * Sidebar page that lets the user pick an image as a folder section's background by browsing
 * device storage. After the view is created, it reads the section uuid and an optional path from
 * its arguments. It asks for storage permission if needed and then calls loadItems. loadItems
 * lists the readable storage roots when there is no path, and otherwise the directory's subfolders
 * and files. Each row carries a FileAction or a FolderNavigationAction, and these move between
 * pages through pushFragment and navigateBack on the parent dialog's SidebarViewModel.
 */
package folder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import action.ActionItem;
import button.ButtonItem;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;
import com.launcher.thangmath.R;
import app.launcher2.Logger2;
import app.database.launcher.TileStore;
import filter.ExtensionFilter;
import toothpick.Toothpick;
import app.permission.StoragePermissions;
import sidebar.SidebarBaseFragment;
import storage.FileTypes;
import app.util.FileUtils;
import storage.StorageRoots;
import app.util.CollectionUtils;
import app.sidebar2.SidebarViewModel;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.File;
import java.util.ArrayList;

public final class FolderFragment extends SidebarBaseFragment {
    public static final int ZERO_VALUE = 0;
    public final int titleRes = R.string.section_menu_todo_implement;
    /**
     * The section the picked image is applied to, passed on to every nested FolderFragment so the
     * whole browse targets one section.
     */
    public String uuid;
    /**
     * The directory being listed; null means the storage roots view.
     */
    public String path;
    public TileStore sectionStore;
    public LauncherActivity launcherActivity;
    public FolderDialogFragment folderDialogFragment;
    // The view model of the sidebar dialog this page sits in (as for the folder menu's pages).
    public final Lazy<SidebarViewModel> viewModel = LazyKt.lazy(() -> new ViewModelProvider(requireParentFragment()).get(SidebarViewModel.class));

    /** Shows page over this one, so back returns here. */
    public final void pushFragment(Fragment page) {
        // LiveData.setValue must be called on the main thread, so this and navigateBack may only
        // be used from main-thread code.
        viewModel.getValue().fragmentLiveData.setValue(page);
    }

    /** Steps back to the previous page of the sidebar dialog. */
    public final void navigateBack() {
        viewModel.getValue().backPressLiveData.setValue(Boolean.TRUE);
    }

    @Override
    public final void onPause() {
        Logger2.logDebug("LC onPause");
        CollectionUtils.dispose(new Disposable[]{null});

        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        BaseBundle bundle = getArguments();
        String uuid = null;

        if (bundle != null) {
            uuid = bundle.getString("arg-uuid");
        }

        // Without a uuid nothing is loaded and the page stays empty.
        if (uuid == null) {
            return;
        }
        this.uuid = uuid;
        BaseBundle bundle2 = getArguments();
        // A missing path stays null, which loadItems treats as the top level.
        this.path = bundle2 != null ? bundle2.getString("arg-path") : null;
        // When permission is missing, listing waits for PermissionResultCallback, which loads the
        // items on grant and leaves the page on denial.
        if (!StoragePermissions.hasStoragePermission(this.launcherActivity)) {
            StoragePermissions.requestStoragePermission(this.launcherActivity, new PermissionResultCallback(this));
        } else {
            this.loadItems();
        }
    }

    @Override
    public final int getTitleRes() {
        return titleRes;
    }

    // Without a path the storage roots are listed, otherwise the folders and images inside the path.
    public final void loadItems() {
        if (path == null) {
            // Left as a raw list because it mixes a ButtonItem row with ActionItem rows.
            ArrayList roots = new ArrayList<>();
            requireActivity();
            // At the top level there is no parent folder, so the first row is a back button (kind
            // 1) that pops this page.
            ButtonItem back = new ButtonItem(R.layout.item_sidebar_back, null, true, new FolderNavigationAction(this, 1));
            roots.add(back);

            ArrayList<StorageRoots.Root> landing = (ArrayList<StorageRoots.Root>) StorageRoots.listRoots(requireContext());
            for (StorageRoots.Root root : landing) {
                File storageDir = new File(root.path);

                // Missing or unreadable roots get no row, so if none qualify the page shows only
                // the back button.
                if (storageDir.exists() && storageDir.canRead()) {
                    Context context = requireActivity();
                    String title = root.getLabel(requireContext());
                    String desc = root.path;
                    Drawable iconDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_type_storage);
                    androidx.fragment.app.e_2 openRootAction = new androidx.fragment.app.e_2(this, 3, root);
                    ActionItem actionItem = new ActionItem(null, iconDrawable, null, title, desc, false, openRootAction, null, false);
                    roots.add(actionItem);
                }
            }
            setItems(0, roots);
            return;
        }

        java.util.List<File> files;
        var imageActionItems = new ArrayList<ActionItem>();

        Drawable b2 = AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_type_folder);
        FolderNavigationAction folderNavigationAction2 = new FolderNavigationAction(this, 0);

        // Each subfolder is opened by pushing a new page, so the ".." row only pops this one to
        // get back to the previous listing.
        ActionItem itemBackButton = new ActionItem(null, b2, null, "..", null, false, folderNavigationAction2, null, false);
        imageActionItems.add(itemBackButton);

        var currentPath = path;
        String[] extensions2 = FileTypes.FileType.IMAGE.extensions;
        files = FileUtils.listFilesSorted(currentPath, new ExtensionFilter(extensions2, false, 0));

        // Entries are checked with isDirectory and then isFile, so anything that is neither gets
        // no row.
        for (File f : files) {
            if (f.isDirectory()) {
                Drawable iconDrawable = AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_type_folder);
                String title = f.getName();
                FileAction folderNavigationAction3 = new FileAction(this, f, 0);
                ActionItem actionItem2 = new ActionItem(null, iconDrawable, null, title, null, false, folderNavigationAction3, null, false);
                imageActionItems.add(actionItem2);
            }
            if (f.isFile()) {
                requireActivity();
                String title = f.getName();
                Uri uri = Uri.fromFile(f);
                FileAction fileActionListener = new FileAction(this, f, 1);

                // Image rows use the file's Uri in place of an icon. Clicking the row runs the
                // kind 1 FileAction, which imports the file as the section background. A separate
                // kind 2 FileAction is passed as another listener, and its onResult can load the
                // image into the folder dialog.
                ActionItem actionItem3 = new ActionItem(null, null, uri, title, null, false, fileActionListener, new FileAction(this, f, 2), false);
                imageActionItems.add(actionItem3);
            }
        }

        setItems(0, imageActionItems);
    }

    @Override
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected members are already set when the later
        // lifecycle callbacks run.
        Toothpick.inject(this, Toothpick.openScope(FolderDialogFragment.class));

        super.onAttach(context);
    }

    public static final class Factory {
        /**
         * The keys match what onViewCreated reads; a null path gives the storage roots view and a
         * null uuid gives an empty page.
         */
        public static FolderFragment create(String uuid, String path) {
            FolderFragment fragment = new FolderFragment();

            Bundle args = new Bundle();
            args.putString("arg-uuid", uuid);
            args.putString("arg-path", path);
            fragment.setArguments(args);

            return fragment;
        }
    }

}
