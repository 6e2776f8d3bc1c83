/*
 * Home-screen activity that wires up its own dependency scope and shows the launcher. In onCreate
 * it opens a Toothpick scope for itself under the application scope and injects its fields. It
 * then shows a loading fragment, which is swapped for HomeFragment whether loading finishes or
 * fails. A successful load also starts an OTA update check over HTTP keyed by the device's
 * android_id. Each start reads a settings value off the main thread for the wallpaper code, and an
 * optional key listener sees every key event before normal dispatch.
 */
package ca.pelrafen.atvlauncher.screens.launcher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import activity.ActivityModule;
import activity.SettingsSource;
import activity.WallpaperApplier;
import activity.WallpaperFunction;

import app.dialog.BindingModule;

import ca.pelrafen.atvlauncher.LauncherApplication;
import ca.pelrafen.atvlauncher.helpers.http.HttpClient;

import app.inputcontent.CallbackAdapter;

import com.launcher.thangmath.R;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.database.launcher.GsonBackedDao;

import app.launcher.home.HomeFragment;

import toothpick.Scope;
import toothpick.ScopeImpl;
import toothpick.Toothpick;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.launcher.LoadingFragment;

import toothpick.config.Module;

import queues.CallbackQueue;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;

import io.reactivex.Single;

import app.sidebar.SidebarActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.util.ResourceUtils;

import app.launcher2.ConsumerDelegate;
import app.launcher2.Logger2;


import app.util.CollectionUtils;

import app.update.UpdateChecker;
import app.update.UpdateResponseHandler;

public final class LauncherActivity extends SidebarActivity {
    public static final int $stable;

    static {
        $stable = 0;
    }

    /** Request code of the results this activity starts for (the home-app settings screens). */
    public static final int REQUEST_CODE = 0;

    /**
     * Read by onStart for the wallpaper setting and not assigned anywhere in this class.
     */
    public GsonBackedDao settingsStore;

    /**
     * Tags passed to showFragment so it can tell whether a fragment with that tag is already in
     * the fragment manager.
     */
    public final String loadingFragmentTag = "fragment-loading";
    public final String launcherFragmentTag = "fragment-launcher";
    public final CallbackQueue<ActivityResultCallback> pendingCallbacks = new CallbackQueue<>();
    /**
     * When set and it returns true for an event, dispatchKeyEvent consumes that event; null sends
     * every key to the normal dispatch.
     */
    public Function1<? super KeyEvent, Boolean> keyEventListener;

    /**
     * Registers the start-for-result contract in the constructor, because the activity result API
     * needs registration before the activity is created. Results go to a CallbackAdapter built
     * with code 7 and this activity.
     */
    public LauncherActivity() {
        StartActivityForResult contract = new StartActivityForResult();
        CallbackAdapter callback = new CallbackAdapter(7, this);
        ActivityResultRegistry registry = getActivityResultRegistry();
        Intrinsics.checkNotNullParameter(registry, "registry");
        registerForActivityResult(contract, registry, callback);
    }

    /**
     * Replaces whatever is in R.id.content with the fragment, fading in and out. The swap is
     * skipped only when a tag is given, a fragment with that tag already exists, and this fragment
     * is already added. If the commit throws, for example after state is saved, it is retried with
     * commitAllowingStateLoss. A second failure is only printed.
     */
    public final void showFragment(Fragment fragment, String tag) {
        if (tag == null || getSupportFragmentManager().findFragmentByTag(tag) == null || !fragment.isAdded()) {
            try {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                supportFragmentManager.getClass();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // Zero pop animations, so only the enter and exit fades apply.
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
                transaction.replace(R.id.content, fragment, tag);
                transaction.commit();
            } catch (Exception exception) {
                exception.printStackTrace();
                try {
                    FragmentManager supportFragmentManager2 = getSupportFragmentManager();
                    supportFragmentManager2.getClass();
                    FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                    transaction2.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
                    transaction2.replace(R.id.content, fragment, tag);
                    transaction2.commitAllowingStateLoss();
                } catch (Exception retryException) {
                    retryException.printStackTrace();
                }
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        Function1<? super KeyEvent, Boolean> function1 = this.keyEventListener;
        if (function1 != null) {
            Intrinsics.checkNotNull(function1);
            // A true result marks the event as handled, so the superclass never sees it.
            if (function1.invoke(keyEvent).booleanValue()) {
                return true;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Logger2.logDebug("LC onCreate");
        // Set before super.onCreate so the theme is in place before any view is created.
        setTheme(R.style.AppTheme);
        super.onCreate(bundle);
        CollectionUtils.setImmersive(this);

        try {
            // Closes a scope left by an earlier instance of this activity so the scope opened
            // below starts fresh. A failure here is printed and ignored.
            Toothpick.closeScope(LauncherActivity.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Opens the application scope with a child scope for this activity. Before injecting, it
        // binds the ActivityModule scope annotation and installs a BindingModule tied to this
        // instance.
        Scope component = Toothpick.openScopes(LauncherApplication.class, LauncherActivity.class);
        component.bindScopeAnnotation(ActivityModule.class);
        Module[] modules = {new BindingModule(this)};
        ((ScopeImpl) component).installModules(modules);
        Toothpick.inject(this, component);

        // Begin create views

        LoadingFragment loadingFragment = new LoadingFragment();
        loadingFragment.setArguments(new Bundle());

        // After a finished load, HomeFragment replaces the loading fragment under the launcher
        // tag, and then the update check runs.
        loadingFragment.onReady = () -> {
            HomeFragment launcherFragment = new HomeFragment();
            launcherFragment.setArguments(new Bundle());
            this.showFragment(launcherFragment, launcherFragmentTag);

            // Perform OTA update check.
            {
                UpdateChecker checker = new UpdateChecker();
                // The {{deviceId}} slot is filled with the Settings.Secure android_id, read
                // through the checker's context.
                String url = "https://updates.example/ota/check-latest/YOUR_APP_ID?deviceId={{deviceId}}"
                        .replace("{{deviceId}}", Settings.Secure.getString(checker.context.getContentResolver(), "android_id"));
                Logger2.logDebug(ResourceUtils.concat("Check latest OTA version url: ", url));
                // TLS 1.2 is enabled on the client before the GET. The URL first passes through
                // checker.resolveUrl, and the response goes to an UpdateResponseHandler that holds
                // the checker.
                new HttpClient().enableTLS12().setResponseHandler(new UpdateResponseHandler(checker)).get(checker.resolveUrl(url));
            }

            return Unit.INSTANCE;
        };
        // A failed load shows the same HomeFragment but skips the update check.
        loadingFragment.onError = throwable -> {
            // start the app anyway
            HomeFragment launcherFragment = new HomeFragment();
            launcherFragment.setArguments(new Bundle());
            this.showFragment(launcherFragment, launcherFragmentTag);

            return Unit.INSTANCE;
        };

        // The loading fragment goes in first; its onReady or onError callback later replaces it
        // with HomeFragment.
        this.showFragment(loadingFragment, loadingFragmentTag);
    }

    @Override
    public final void onDestroy() {
        Logger2.logDebug("LC onDestroy");
        // Closes the scope opened in onCreate so the bindings tied to this instance do not outlive
        // it.
        Toothpick.closeScope(LauncherActivity.class);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Logger2.logDebug("LC onNewIntent action " + intent.getAction());
        super.onNewIntent(intent);
        // A MAIN intent arriving at the running activity closes any open panels of its window.
        if (Intrinsics.areEqual("android.intent.action.MAIN", intent.getAction())) {
            getWindow().closeAllPanels();
        }

    }

    @Override
    public final void onStart() {
        Logger2.logDebug("LC onStart");

        Logger2.logDebug("Init wallpaper");
        // SettingsSource reads from settingsStore on the IO scheduler. The result is then passed
        // on the main thread first to WallpaperFunction in doOnSuccess and then to
        // WallpaperApplier in subscribe.
        Single<Object> settingsSingle = Single.fromCallable(new SettingsSource<>(this.settingsStore, Boolean.FALSE)).subscribeOn(Schedulers.io());
        Single<Object> observedSingle = settingsSingle.observeOn(AndroidSchedulers.mainThread());
        Single<Object> mappedSingle = observedSingle.doOnSuccess(new ConsumerDelegate(new WallpaperFunction(this), 9));
        mappedSingle.subscribe(new ConsumerDelegate(WallpaperApplier.INSTANCE, 10));

        super.onStart();
    }

    @Override
    public final void onStop() {
        Logger2.logDebug("LC onStop");
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Immersive mode is re-applied on regaining focus, because the system can clear it
            // while another window has focus.
            CollectionUtils.setImmersive(this);
        }
    }
}
