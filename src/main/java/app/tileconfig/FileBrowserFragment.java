/*
 * Hosts a stack of TileIconFragment pages that browse storage toward a starting path, inside a
 * FrameLayout with id 11111 built in code. onViewCreated reads arg_path and subscribes bus
 * handlers. It then either requests storage permission, with PermissionResultHandler calling
 * loadFiles once that is granted, or calls loadFiles at once. loadFiles builds the chain of
 * directories from a root page down to the target and pushes one page per level onto the child
 * back stack, so back steps up one directory at a time. Subscriptions are kept in one list and
 * disposed on detach.
 */
package app.tileconfig;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import app.util.CollectionUtils;
import com.launcher.thangmath.R;
import toothpick.Toothpick;
import app.dialog.ConfigDialogFragment;
import app.bus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.launcher2.Logger2;
import app.di.ComponentMap;
import app.permission.StoragePermissions;
import storage.StorageVolumes;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

public final class FileBrowserFragment extends Fragment {

    public static final int placeholder = 0;
    /**
     * Disposables for the handlers added in onViewCreated; disposed in onDetach.
     */
    public final ArrayList subscriptions = new ArrayList();
    /**
     * Starting path from arg_path; loadFiles overwrites it, using the remembered pick-file-path
     * value when the argument was null.
     */
    public String path;

    public ComponentMap memoryStorage;
    public EventBus rxBus;

    public LauncherActivity launcherActivity;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Logger2.logDebug("LC onCreateView");
        Context context = requireContext();
        FrameLayout frameLayout = new FrameLayout(context);
        // The id 11111 must match the container id used in replaceFragment, or the pages have
        // nowhere to go.
        frameLayout.setId(11111);
        return frameLayout;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection runs before super.onAttach so the bus, storage map and activity are ready for
        // onViewCreated.
        Toothpick.inject(this, Toothpick.openScope(ConfigDialogFragment.class));
        super.onAttach(context);
    }

    @Override
    public final void onDetach() {
        Logger2.logDebug("LC onDetach");
        CollectionUtils.disposeAll(subscriptions);
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Logger2.logDebug("LC onViewCreated");
        // TileConfigAction sets arg_path to the tile's current background url, which may be null.
        path = requireArguments().getString("arg_path");
        Logger2.logDebug("LC path " + path );
        ArrayList arrayList = subscriptions;
        EventBus rxBus1 = rxBus;
        Intrinsics.checkNotNull(rxBus1);
        // FileBrowserEventHandler types 0 to 2 handle StringPair, RefreshEvent and
        // DirectorySelected events while this fragment stays attached.
        arrayList.add(rxBus1.subscribe(StringPair.class, new FileBrowserEventHandler(this, 0)));
        EventBus rxBus2 = this.rxBus;
        Intrinsics.checkNotNull(rxBus2);
        arrayList.add(rxBus2.subscribe(RefreshEvent.class, new FileBrowserEventHandler(this, 1)));
        EventBus rxBus3 = this.rxBus;
        Intrinsics.checkNotNull(rxBus3);
        arrayList.add(rxBus3.subscribe(DirectorySelected.class, new FileBrowserEventHandler(this, 2)));
        LauncherActivity launcherActivity = this.launcherActivity;
        if (launcherActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("launcherActivity");
            throw null;
        } else if (!StoragePermissions.hasStoragePermission(launcherActivity)) {
            LauncherActivity launcherActivity2 = this.launcherActivity;
            if (launcherActivity2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("launcherActivity");
                throw null;
            }
            StoragePermissions.requestStoragePermission(launcherActivity2, new PermissionResultHandler(this));
        } else {
            loadFiles();
        }
    }

    /**
     * Example: path /storage/emulated/0/Pictures/a.png on a volume at /storage/emulated/0 names a
     * file, so Pictures is browsed with a.png preselected; the walk collects [.../Pictures,
     * /storage/emulated/0], null is appended, and reversing gives [null, /storage/emulated/0,
     * .../Pictures]: three pages, with the deepest on top.
     */
    public final void loadFiles() {
        String str = this.path;
        // Falls back to the path kept in memoryStorage under pick-file-path when no argument was
        // given.
        if (str == null) {
            ComponentMap componentMap = this.memoryStorage;
            if (componentMap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("memoryStorage");
                throw null;
            }
            str = (String) componentMap.get("pick-file-path");
        }
        path =str;
        String path2 = null;
        if (str != null) {
            File file = new File(path);
            // A path to an existing file browses its parent and preselects the file name; any
            // other path, including one that does not exist, is opened as a directory with nothing
            // preselected.
            if (file.isFile()) {
                path2 = file.getParentFile().getPath();
                str = file.getName();
            } else {
                path2 = file.getPath();
                str = null;
            }
        } else {
            // With no path at all, nothing is preselected and only the single null page is pushed.
            str = null;
        }
        ArrayList arrayList = new ArrayList();
        if (path2 != null) {
            // Only volumes whose path contains path2 add directories; when none match, the list
            // holds just the null entry.
            Iterator it = StorageVolumes.getVolumes(requireContext()).iterator();
            while (it.hasNext()) {
                StorageVolumes.StorageVolume storageVolume = (StorageVolumes.StorageVolume) it.next();
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue( locale, "getDefault()");
                String lowerPath = path2.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerPath, "this as java.lang.String).toLowerCase(locale)");
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue( locale2, "getDefault()");
                String lowerVolumePath = storageVolume.path.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerVolumePath, "this as java.lang.String).toLowerCase(locale)");

                String p = path2;
                // The check ignores case and needs either an exact match or the volume path plus a
                // separator as a prefix, so /storage/emulated/01 does not count as inside
                // /storage/emulated/0.
                if (lowerPath.equals(lowerVolumePath) || StringsKt.startsWith(lowerPath, lowerVolumePath + File.separator, false)) {
                    // Walk up from the path to the volume root, collecting every directory on the way
                    while (true) {
                        Locale locale3 = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale3, "getDefault()");
                        String lowerCase = p.toLowerCase(locale3);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                        Locale locale4 = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale4, "getDefault()");
                        String lowerCase2 = storageVolume.path.toLowerCase(locale4);
                        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                        // The current directory is added before the stop check, so the volume root
                        // itself is always the last entry collected.
                        boolean reachedRoot = Intrinsics.areEqual(lowerCase, lowerCase2);
                        arrayList.add(p);
                        if (reachedRoot) {
                            break;
                        }
                        // Moves up one level; the prefix test above guarantees the walk meets the
                        // volume path.
                        p = new File(p).getParentFile().getPath();
                        Intrinsics.checkNotNullExpressionValue(p, "File(p).parentFile.path");
                    }
                }
            }
        }
        // The null entry becomes a page with no arg_path; reversing puts it first, so pages are
        // pushed from that page down to the deepest directory.
        arrayList.add(null);
        Collections.reverse(arrayList);
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            String str2 = (String) it2.next();
            TileIconFragment filePickerFragment = new TileIconFragment();
            Bundle bundle = new Bundle();
            bundle.putString("arg_path", str2);
            // Every page gets the same selected file name, which is null when the start was a
            // directory.
            bundle.putString("arg_selected_file", str);
            filePickerFragment.setArguments(bundle);
            // Each push goes onto the back stack, so popping it reveals the parent directory's
            // page.
            replaceFragment(filePickerFragment);
        }
    }

    public final void replaceFragment(TileIconFragment tileIconFragment) {
        // Does nothing while the fragment is not added, since getChildFragmentManager needs an
        // attached host.
        if (isAdded()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            fragmentManager.getClass();
            FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
            // The first pair animates a push and the second pair animates a pop.
            backStackRecord.setCustomAnimations(R.animator.sidebar_left_in, R.animator.sidebar_left_out,
                    R.animator.sidebar_right_in, R.animator.sidebar_right_out);
            backStackRecord.replace(11111, tileIconFragment, null);
            backStackRecord.addToBackStack(null);
            // commitAllowingStateLoss lets the transaction run even after the host has saved its
            // state, at the cost of the change being absent from that saved state.
            backStackRecord.commitAllowingStateLoss();
        }
    }
}
