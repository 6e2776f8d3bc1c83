/*
 * Shows the top-level launcher settings menu as five action rows in column 0. Each row's label
 * comes from a string resource, and its listener is a MenuItemAction whose index equals the row's
 * position, so MenuItemAction's switch decides what each row opens. onAttach injects the state
 * machine and grid fragment from the LauncherGridFragment scope. getStateMachine exposes the state
 * machine to MenuItemAction and ResetStateAction. onPause and onResume only log before delegating.
 */
package app.launcher.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.launcher.thangmath.R;

import app.adjust.StateMachine;
import app.grid.LauncherGridFragment;
import app.launcher2.Logger2;
import action.ActionItem;
import app.sidebar.BaseSidebarFragment;

import java.util.ArrayList;

public final class SettingsMenuFragment extends BaseSidebarFragment {
    public static final int ZERO_INDEX = 0;

    public final int titleResId = R.string.launcher_menu_title;
    /**
     * Injected in onAttach and read through getStateMachine by the package's actions.
     */
    public StateMachine stateMachine;
    public LauncherGridFragment sectionalGridFragment;

    public SettingsMenuFragment() {
    }

    @Override
    public final int getLayoutResId() {
        return titleResId;
    }

    @Override
    public final void onPause() {
        Logger2.logDebug("LC onPause");
        super.onPause();
    }

    @Override
    public final void onResume() {
        Logger2.logDebug("LC onResume");
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle icicle) {
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, icicle);
        // Row order and MenuItemAction indices must stay paired: index 4 reaches MenuItemAction's
        // default branch and opens backup and restore.
        ArrayList<ActionItem> sectionMenuItems = new ArrayList<>();
        String menu0 = P().getResources().getString(R.string.launcher_menu_sections);
        MenuItemAction base0 = new MenuItemAction(this, 0);
        // These rows carry no icon, unlike the folder picker's rows.
        sectionMenuItems.add(new ActionItem(null, null, null, menu0, null, Boolean.FALSE, base0, null, Boolean.FALSE));
        String menu1 = P().getResources().getString(R.string.launcher_menu_wallpaper);
        MenuItemAction base1 = new MenuItemAction(this, 1);
        sectionMenuItems.add(new ActionItem(null, null, null, menu1, null, Boolean.FALSE, base1, null, Boolean.FALSE));
        String menu2 = P().getResources().getString(R.string.launcher_menu_hidden_applications);
        MenuItemAction base2 = new MenuItemAction(this, 2);
        sectionMenuItems.add(new ActionItem(null, null, null, menu2, null, Boolean.FALSE, base2, null, Boolean.FALSE));
        String menu3 = P().getResources().getString(R.string.launcher_menu_status_bar);
        MenuItemAction base3 = new MenuItemAction(this, 3);
        sectionMenuItems.add(new ActionItem(null, null, null, menu3, null, Boolean.FALSE, base3, null, Boolean.FALSE));
        String menu4 = P().getResources().getString(R.string.launcher_menu_backup_restore);
        MenuItemAction base4 = new MenuItemAction(this, 4);
        sectionMenuItems.add(new ActionItem(null, null, null, menu4, null, Boolean.FALSE, base4, null, Boolean.FALSE));
        showColumnItems(0, sectionMenuItems);
    }

    /**
     * Never returns null: when stateMachine is unassigned, the exception gets the field name and,
     * should it return, throw null raises NullPointerException.
     */
    public final StateMachine getStateMachine() {
        StateMachine sMachine = this.stateMachine;
        if (sMachine != null) {
            return sMachine;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("stateMachine");
        throw null;
    }

    @Override
    public final void onAttach(Context context) {
        // Injection comes before super.onAttach, so stateMachine is set before any row can be
        // clicked.
        toothpick.Toothpick.inject(this, toothpick.Toothpick.openScope(LauncherGridFragment.class));
        super.onAttach(context);
    }
}
