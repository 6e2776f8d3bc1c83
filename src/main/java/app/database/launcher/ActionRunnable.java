/*
 * Holds an integer kind and a target object and, when run as an RxJava Action, casts the target to
 * the type that kind expects and does one step. The step is one of: syncing tiles with installed
 * apps, putting a widget host view back in its parent, resetting a move state machine, signalling
 * that loading finished, opening a section dialog, or pinning a shortcut tile into a section. Only
 * the caller pairs kind with target, so a mismatched target fails at the cast with
 * ClassCastException.
 */
package app.database.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.pinitem.PinItemActivity;

import app.dialog.WidgetConfigFragment;
import app.launcher.LoadingFragment;
import app.launcher.menu.ApplicationMenuFragment;
import app.launcher.menu.FolderMenuFragment;
import app.launcher.menu.SettingsMenuFragment;
import app.launcher.menu.ResetStateAction;
import app.launcher.menu.WidgetMenuFragment;
import app.launcher2.Logger2;
import app.launcher2.ShortcutUtil;
import app.diff.ManageSectionsDialog;
import folderdialog.MoveState;
import sectionpicker.SectionPickerDialog;
import kotlin.Unit;
import launcher.model.Section;
import launcher.model.Tile;
import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Runs one of several deferred UI and database actions, chosen by kind.
public final class ActionRunnable implements Action {

    /**
     * Cast in run() to the type the kind needs; each branch then passes it to
     * checkNotNullParameter, which throws on null.
     */
    public final Object target;
    /**
     * Selects the branch in run(): 0 through 8 have their own cases, and any other value, negative
     * ones included, takes the shortcut-pinning default.
     */
    public final int kind;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
        case 0: {
            TileStore tileStore = (TileStore) target;
            Intrinsics.checkNotNullParameter(tileStore, "this$0");
            tileStore.syncWithInstalledApps();
            return;
        }
        case 1: {
            WidgetConfigFragment fragment = (WidgetConfigFragment) target;
            int i = WidgetConfigFragment.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ViewGroup parent = fragment.getParentView();
            // Both views are required: a null parent or host view makes
            // throwUninitializedPropertyAccessException throw, so nothing is moved; the throw
            // after it only ends the branch.
            if (parent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("origAppWidgetParent");
                throw null;
            }
            View hostView = fragment.getWidgetHostView();
            if (hostView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("launcherAppWidgetHostView");
                throw null;
            }
            // Move the widget host view back into its original parent.
            ViewGroup container = (ViewGroup) hostView.getParent();
            // Android's addView throws IllegalStateException if the child still has a parent, so
            // the view is detached first; if it is already detached, only addView runs.
            if (container != null) {
                container.removeView(hostView);
            }
            parent.addView(hostView);
            return;
        }
        case 2: {
            MoveState state = (MoveState) target;
            Intrinsics.checkNotNullParameter(state, "this$0");
            // Cases 2 and 4 do the same for two different MoveState classes: the state machine
            // goes back to "state-default".
            state.getStateMachine().setState("state-default", false);
            return;
        }
        case 3: {
            LoadingFragment fragment = (LoadingFragment) target;
            int i = LoadingFragment.CONSTANT_ZERO;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Logger2.logDebug("All loaded");
            Function0<Unit> callback = fragment.onReady;
            // onReady is optional; when unset, kind 3 only logs.
            if (callback != null) {
                callback.invoke();
            }
            return;
        }
        case 4: {
            app.adjust.MoveState state = (app.adjust.MoveState) target;
            Intrinsics.checkNotNullParameter(state, "this$0");
            state.getStateMachine().setState("state-default", false);
            return;
        }
        case 5: {
            ApplicationMenuFragment fragment = (ApplicationMenuFragment) target;
            int i = ApplicationMenuFragment.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ManageSectionsDialog dialog = new ManageSectionsDialog();
            dialog.setArguments(new Bundle());
            // requireActivity throws IllegalStateException when the grid fragment is not attached,
            // so kinds 5, 6 and 8 must run while their grid fragment has an activity.
            FragmentManager fm = fragment.getSectionalGridFragment().requireActivity().getSupportFragmentManager();
            dialog.show(fm, "folder-dialog-manage-sections");
            return;
        }
        case 6: {
            FolderMenuFragment fragment = (FolderMenuFragment) target;
            int i = FolderMenuFragment.index;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ManageSectionsDialog dialog = new ManageSectionsDialog();
            dialog.setArguments(new Bundle());
            FragmentManager fm = fragment.getSectionalGrid().requireActivity().getSupportFragmentManager();
            dialog.show(fm, "folder-dialog-manage-sections");
            return;
        }
        case 7: {
            SettingsMenuFragment fragment = (SettingsMenuFragment) target;
            int i = SettingsMenuFragment.ZERO_INDEX;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            SectionPickerDialog dialog = new SectionPickerDialog();
            dialog.setArguments(new Bundle());

            final FragmentManager fm;
            Fragment gridFragment = fragment.sectionalGridFragment;
            // Unlike kinds 5, 6 and 8, a detached grid fragment is tolerated here: getActivity may
            // return null, and then no dialog is shown; only an unset field throws.
            if(gridFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
                throw null;
            }
            FragmentActivity parent = gridFragment.getActivity();
            if(parent != null) {
                fm = parent.getSupportFragmentManager();
            }else fm = null;

            ResetStateAction action = new ResetStateAction(fragment);

            // Only when a fragment manager exists is the dialog shown and given the
            // ResetStateAction as its callback; otherwise neither is used.
            if (fm != null) {
                dialog.show(fm, null);
                dialog.actionCallback = action;
                return;
            }

            return;
        }
        case 8: {
            WidgetMenuFragment fragment = (WidgetMenuFragment) target;
            int i = WidgetMenuFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ManageSectionsDialog dialog = new ManageSectionsDialog();
            dialog.setArguments(new Bundle());
            FragmentManager fm = fragment.getSectionalGridFragment().requireActivity().getSupportFragmentManager();
            dialog.show(fm, "folder-dialog-manage-sections");
            return;
        }
        default: {
            PinItemActivity activity = (PinItemActivity) target;
            int i = PinItemActivity.defaultFlag;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Each missing piece ends the pin without error: no database, no DAO, no primary
            // section, or an intent that does not parse to a tile returns without inserting
            // anything.
            LauncherDatabase db = LauncherDatabase.Factory.getInstance(activity);
            if (db == null) {
                return;
            }
            TileStore dao = db.getSectionDao();
            if(dao != null) {
                // getSectionDao is typed as TileStore, but the primary-section lookup needs the
                // LauncherDaoImpl cast, which throws ClassCastException for any other
                // implementation.
                Section section = ((LauncherDaoImpl) dao).getPrimarySection(2);
                if(section != null) {
                    Intent intent = activity.getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "intent");
                    Tile tile = ShortcutUtil.parseShortcutIntent(activity, intent);
                    if (tile != null) {
                        // The tile's name field holds its section's uuid (UuidQueryCallable fills
                        // it from the section-uuid column), so this puts the pinned tile in the
                        // primary section before it is inserted.
                        tile.name = section.uuid;
                        dao.insertTileInSection(tile);
                    }
                }
            }
            return;
        }
        }
    }
}
