/*
 * Hosts the sidebar: a drawer whose content area takes whatever is passed to setContentView, a
 * fading title switcher, and the app's version and installation id. titleStack and
 * closeOnExitStack hold, for each stacked page, the title to restore and whether leaving it closes
 * the whole sidebar. Drawer events go to a StateMachine through the opened and closed callbacks: a
 * waiting emitter is completed, or else a default state is applied, and the pending emitter is
 * then cleared.
 */
package app.sidebar;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.adjust.StateMachine;
import app.adjust.StateTransitionCallback;
import app.launcher2.BackupFiles;
import app.launcher2.Logger2;

import com.launcher.thangmath.R;

import java.util.ArrayList;

public class SidebarActivity extends FragmentActivity implements DrawerLayout.DrawerListener {
    public FragmentManager fragmentManager;
    public DrawerLayout drawerLayout;
    public RelativeLayout contentLayout;
    public TextView versionText;
    public TextView installationIdText;
    public TextSwitcher titleSwitcher;
    public StateTransitionCallback closedCallback;
    public StateTransitionCallback openedCallback;

    /**
     * BaseSidebarFragment compares a new title with this and skips setText when they match, which
     * avoids a needless fade.
     */
    public String currentTitle = null;
    /**
     * Set by closeSidebar and cleared when the drawer reports opened or closed. While it is set,
     * closeSidebar returns without acting.
     */
    public boolean sidebarBusy = false;
    /**
     * remove on an empty list throws. closeOnExitStack therefore needs an entry for each stacked
     * page past the first, and titleStack needs one whenever that page's flag is false.
     */
    public final ArrayList<String> titleStack = new ArrayList<>();
    public final ArrayList<Boolean> closeOnExitStack = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This calls super because this class's own setContentView inflates into contentLayout,
        // which is still null at this point.
        super.setContentView(R.layout.activity_sidebar);

        drawerLayout = findViewById(R.id.drawer);
        contentLayout = findViewById(R.id.content);
        versionText = findViewById(R.id.version);
        installationIdText = findViewById(R.id.installation_id);
        titleSwitcher = findViewById(R.id.title);

        fragmentManager = getSupportFragmentManager();
        // register this activity as a drawer listener
        drawerLayout.addDrawerListener(this);

        // Title changes cross-fade, taking 200 ms each way.
        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        in.setDuration(200);
        out.setDuration(200);
        titleSwitcher.setInAnimation(in);
        titleSwitcher.setOutAnimation(out);
        // TextSwitcher must have its factory before the first setText, which asks the switcher for
        // its next view.
        titleSwitcher.setFactory(new SidebarViewFactory(this));

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = info.versionName;
            String versionCode = Integer.toString(info.versionCode);
            // Shows the name followed by the code; for example, name 2.1 and code 42 give 2.1
            // (42).
            versionText.setText(versionName + " (" + versionCode + ")");
            installationIdText.setText(BackupFiles.Companion.getInstallationId(getApplicationContext()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setContentView(int layoutResId) {
        // Attaches the inflated layout inside contentLayout instead of replacing the activity's
        // whole view, so it must not run before onCreate has found contentLayout.
        LayoutInflater layoutInflater = getLayoutInflater();
        layoutInflater.inflate(layoutResId, contentLayout);
    }

    @Override
    public void setContentView(View view) {
        contentLayout.addView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        contentLayout.addView(view, params);
    }

    public final void closeSidebar() {
        Logger2.logDebug("closeSidebar");
        // When the drawer is already shut, only the state machine is told: a waiting close emitter
        // completes, or the default state is applied. With no closed callback set, the method goes
        // on with the usual close steps.
        if (!drawerLayout.isOpen()) {
            // sidebar not open, already closed
            StateTransitionCallback callback = closedCallback;
            if (callback != null) {
                StateMachine stateMachine = callback.stateMachine;
                io.reactivex.CompletableEmitter pending = stateMachine.pendingClose;
                if (pending != null) {
                    pending.onComplete();
                } else {
                    stateMachine.applyState("state-default", false);
                }
                stateMachine.pendingClose = null;
                return;
            }
        }
        if (this.sidebarBusy) {
            return;
        }
        this.sidebarBusy = true;
        drawerLayout.closeDrawers();
        try {
            // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry, so the next opening
            // starts with an empty stack. The pop can throw, for example after the activity's
            // state is saved, and the error is only printed.
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 1 is DrawerLayout's locked-closed mode, so the drawer cannot be swiped open. The content
        // container then takes focus before its children.
        drawerLayout.setDrawerLockMode(1);
        contentLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    @Override
    public final void onBackPressed() {
        Logger2.logDebug("onBackPressed");
        // With more than one page stacked, the top flag decides: true closes the whole sidebar,
        // while false pops one page and shows the title saved for the page below.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            //close on exit handling
            boolean closeSidebarOnExit = closeOnExitStack.remove(closeOnExitStack.size() - 1);
            if (closeSidebarOnExit) {
                Logger2.logDebug("onBackPressed closeSidebarOnExit");
                closeSidebar();
            } else {
                Logger2.logDebug("onBackPressed fm.popBackStack()");
                // popBackStack runs later on the main thread, while the title changes at once.
                fragmentManager.popBackStack();
                currentTitle = titleStack.remove(titleStack.size() - 1);
                titleSwitcher.setText(currentTitle);
            }
        } else {
            Logger2.logDebug("onBackPressed closeSidebar()");
            // With one page or none, back only closes an open drawer; while the drawer is closed,
            // back does nothing here.
            if (drawerLayout.isOpen()) {
                closeSidebar();
            }
        }
    }

    @Override
    public void onDrawerOpened(View view) {
        Logger2.logDebug("onDrawerOpened");
        this.sidebarBusy = false;
        StateTransitionCallback callback = openedCallback;
        if (callback != null) {
            StateMachine stateMachine = callback.stateMachine;
            io.reactivex.CompletableEmitter pending = stateMachine.pendingOpen;
            if (pending != null) {
                pending.onComplete();
            } else {
                stateMachine.applyState("state-sidebar-opened", false);
            }
            // Cleared after use so each emitter completes only once, and a later open with no
            // emitter applies the state instead.
            stateMachine.pendingOpen = null;
        }
    }

    @Override
    public void onDrawerClosed(View view) {
        // Mirrors onDrawerOpened for closing, with state-default as the fallback state.
        Logger2.logDebug("onDrawerClosed");
        this.sidebarBusy = false;
        StateTransitionCallback callback = closedCallback;
        if (callback != null) {
            StateMachine stateMachine = callback.stateMachine;
            io.reactivex.CompletableEmitter pending = stateMachine.pendingClose;
            if (pending != null) {
                pending.onComplete();
            } else {
                stateMachine.applyState("state-default", false);
            }
            stateMachine.pendingClose = null;
        }
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {}

    @Override
    public final void onDrawerStateChanged(int newState) {}
}
