/*
 * Sidebar page for the launcher's main menu. onAttach injects this fragment from the Toothpick
 * scope opened for LauncherGridFragment, then copies navigator and launcherModel into the alias
 * fields before calling super.onAttach. onViewCreated builds the item list and hands it to
 * showItems. The list always holds a launcher settings entry, and holds an Android system settings
 * entry only when some activity on the device answers the system settings intent.
 */
package app.launcher.menu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.adjust.StateMachine;
import app.grid.LauncherGridFragment;
import app.inputcontent.CallbackAdapter;
import app.launcher2.Logger2;
import toothpick.Toothpick;
import app.sidebar.BaseSidebarFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MainMenuFragment extends BaseSidebarFragment {

    public static final int DEFAULT_INDEX = 0;

    public PackageManager packageManager;
    public StateMachine navigator;
    /**
     * Filled by injection in onAttach and copied into sectionalGridFragment there.
     */
    public LauncherGridFragment launcherModel;
    /** The injected navigator and grid under the names CallbackAdapter and TaskRunnable read. */
    public StateMachine stateMachine;
    public LauncherGridFragment sectionalGridFragment;
    /**
     * Fixed in the constructor and returned from getLayoutResId.
     */
    public final int titleResId;

    public MainMenuFragment() {
        titleResId = com.launcher.thangmath.R.string.main_menu_title;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection has to happen before super.onAttach and before onViewCreated, because
        // onViewCreated queries packageManager.
        toothpick.Scope object = Toothpick.openScope(LauncherGridFragment.class);
        Toothpick.inject(this, object);
        // The aliases are plain copies taken once; if injection left a field null, its alias is
        // null too.
        stateMachine = navigator;
        sectionalGridFragment = launcherModel;
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Boolean seperator = Boolean.FALSE;
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, bundle);
        // Items are added in display order: the launcher entry first, then the optional system
        // entry.
        ArrayList items = new ArrayList();

        FragmentActivity fragmentActivity = requireActivity();
        Context context = fragmentActivity.getApplicationContext();

        Intrinsics.checkNotNullExpressionValue(context, "requireActivity().applicationContext");
        String title = context.getResources().getString(com.launcher.thangmath.R.string.launcher_menu);
        Intrinsics.checkNotNullExpressionValue(title, "context.resources.getString(resId)");
       
        // The adapter wraps this fragment with selector 11 and is what runs when the launcher
        // entry is clicked.
        CallbackAdapter callbackAdapter = new CallbackAdapter(11, this);
        items.add(
                new action.ActionItem(
                        null,
                        null,
                        null,
                        title,
                        null,
                        Boolean.valueOf(false),
                        callbackAdapter,
                        null,
                        seperator
                )
        );

        Intent intent = new Intent();
        Context applicationContext = null;
        intent.setAction("android.settings.SETTINGS");
        // resolveActivity returns null when nothing handles the intent, so on such a device the
        // menu shows only the launcher entry.
        if (intent.resolveActivity(packageManager) != null) {

            FragmentActivity activity = requireActivity();
            applicationContext = activity.getApplicationContext();

            Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().applicationContext");
            String string = applicationContext.getResources().getString(com.launcher.thangmath.R.string.android_settings_menu);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId)");
            androidx.fragment.app.e_2 intentAction = new androidx.fragment.app.e_2(this, 10, intent);
            items.add(new action.ActionItem(null, null, null, string, null, Boolean.valueOf(false), intentAction, null, seperator));
        }

        showItems(0, items);
    }

    @Override
    public int getLayoutResId() {
        return titleResId;
    }

}
