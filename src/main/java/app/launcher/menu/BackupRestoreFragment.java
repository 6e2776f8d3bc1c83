/*
 * Sidebar menu with two rows, Backup and Restore, each backed by a BackupRestoreAction that points
 * back to this fragment. On attach, the fragment runs Toothpick injection from the
 * LauncherGridFragment scope. Each row's action reads this fragment's stateMachine and
 * launcherActivity when clicked and throws if either is still null.
 */
package app.launcher.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import com.launcher.thangmath.R;

import action.ActionItem;
import app.util.CollectionUtils;
import io.reactivex.disposables.Disposable;
import app.grid.LauncherGridFragment;
import toothpick.Toothpick;
import kotlin.jvm.internal.Intrinsics;
import app.sidebar.BaseSidebarFragment;
import app.adjust.StateMachine;
import app.launcher2.Logger2;

import java.util.ArrayList;

public final class BackupRestoreFragment extends BaseSidebarFragment {


    public final int titleRes = R.string.backup_restore_menu_title;

    /**
     * Read by BackupRestoreAction on each click; a null value there throws an uninitialized
     * property error.
     */
    public StateMachine stateMachine;

    /**
     * The activity used for the storage permission check, the backup chain and the restore picker;
     * it must be non-null when a row is clicked.
     */
    public LauncherActivity launcherActivity;


    @Override
    public final int getLayoutResId() {
        return titleRes;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Injection runs before super.onAttach, so members are in place before the superclass's
        // attach logic runs.
        Toothpick.inject(this,
                Toothpick.openScope(LauncherGridFragment.class));

        super.onAttach(context);
    }

     @Override
    public final void onPause() {
        Logger2.logDebug("LC onPause");

          CollectionUtils.dispose(new Disposable[]{null});
        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedViewState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, savedViewState);

        int TITLE_ID = 0;

        Boolean f0 = false;

        ArrayList item = new ArrayList();

        // Labels are read from the activity's resources each time the view is created.
        String title = requireActivity().getResources().getString(R.string.backup_restore_menu_backup);
        Intrinsics.checkNotNullExpressionValue(title, "context.resources.getString(resId)");

          // Kind 0 routes this row to the backup branch of BackupRestoreAction.
          BackupRestoreAction backupRestoreAction = new BackupRestoreAction(BackupRestoreFragment.this,
                0);

        item.add(new ActionItem(null, null, null, title, null, f0, backupRestoreAction, null, f0));

        String title2 = requireActivity().getResources().getString(R.string.backup_restore_menu_restore);
        Intrinsics.checkNotNullExpressionValue(title2, "context.resources.getString(resId)");

        //RESTORE ACTION//

        BackupRestoreAction backupRestoreAction2 = new BackupRestoreAction(BackupRestoreFragment.this,
                1);

        // The row built just above uses kind 1, which sends it to the restore branch.
        item.add(new ActionItem(null, null, null, title2, null, f0, backupRestoreAction2, null, f0));

        // The list holds both items, and 0 is passed as the first argument.
        setMenuItems(TITLE_ID, item);

    }

    public static final int FRAGMENT_ID = 0;
}
