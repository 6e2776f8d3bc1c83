/*
 * Sidebar dialog that shows the settings menu for one section and keeps the dialog title in step
 * with that section's name. onCreateDialog injects sectionStore from the LauncherGridFragment
 * scope. Each onResume reads the section uuid argument, shows a SectionMenuFragment for it, and
 * subscribes to the section stream, rewriting the title on every emission. onPause disposes that
 * subscription, so updates arrive only while the dialog is resumed. onDismiss runs an optional
 * one-shot callback.
 */
package app.section.dialog;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import app.util.CollectionUtils;

import android.app.Dialog;
import androidx.fragment.app.Fragment;

import io.reactivex.schedulers.Schedulers;

import com.launcher.thangmath.R;

import app.launcher.menu.SectionMenuFragment;

import kotlin.Unit;

import launcher.model.Section;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.sidebar2.SidebarMenuFragment;

import io.reactivex.Observable;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

import app.launcher2.ConsumerDelegate;
import app.launcher2.Logger2;

import app.grid.LauncherGridFragment;

import app.database.launcher.LauncherDaoImpl;
import app.database.launcher.TileStore;

import toothpick.Toothpick;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class SectionSettingsDialogFragment extends SidebarMenuFragment {
    public static final int ZERO;
    /**
     * Injected in onCreateDialog; it must be set before onResume reaches the store lookup, or that
     * method throws.
     */
    public TileStore sectionStore;
    /**
     * Holds the subscription made by the latest onResume so that onPause can stop it.
     */
    public LambdaObserver<Section> sectionSubscription;

    /**
     * Set by callers; onDismiss clears it after running it.
     */
    public Function0<Unit> dismissCallback;

    static {
        ZERO = 0;
    }

    @Override
    public final void onPause() {
        Logger2.logDebug("LC onPause");
        // Stops the subscription from the previous onResume, so each resume/pause pair owns one
        // subscription.
        CollectionUtils.dispose(sectionSubscription);
        super.onPause();
    }

    @Override
    public final void onResume() {
        Logger2.logDebug("onResume");
        super.onResume();
        String string = requireArguments().getString("arg-section-uuid");
        // Without a uuid nothing is shown or subscribed, and sectionSubscription keeps whatever
        // value it had.
        if (string == null) {
            return;
        }

        // A new menu fragment is built on every resume and receives the uuid under the same
        // argument key.
        Fragment fragment = new SectionMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg-section-uuid", string);
        fragment.setArguments(bundle);
        showFragment(fragment);

        TileStore sectionStore = this.sectionStore;
        // Kotlin lateinit check: an uninjected store raises UninitializedPropertyAccessException,
        // so the throw null is never reached.
        if (sectionStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
            throw null;
        }

        // The cast requires the injected TileStore to be a LauncherDaoImpl. The lookup runs on the
        // io scheduler, and emissions arrive on the main thread, where views and resources may be
        // touched.
        Observable<Section> observable = ((LauncherDaoImpl) sectionStore).observeSection2(string).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        final class SectionTitleUpdater extends Lambda implements Function1 {
            public SectionTitleUpdater() {
                super(1);
            }

            @Override
            public final Object invoke(Object value) {
                Section section = (Section) value;
                SectionSettingsDialogFragment fragment = SectionSettingsDialogFragment.this;
                Resources resources = fragment.getResources();
                Object[] args = new Object[1];
                String title = section.title;
                // A null title becomes an empty string, so the format argument is never null and
                // the placeholder renders empty.
                args[0] = title == null ? "" : title;
                String format = resources.getString(R.string.dialog_sidebar_configure_section_title, args);
                Intrinsics.checkNotNullExpressionValue(format, "resources.getString(R.st\u2026     section.title ?: \"\")");
                fragment.setTitle(format);
                return Unit.INSTANCE;
            }
        }

        SectionTitleUpdater updater = new SectionTitleUpdater();
        ConsumerDelegate consumer = new ConsumerDelegate(updater, 6);
        // No error handler is supplied, so stream errors go to RxJava's missing-error handler;
        // completion and subscribe callbacks do nothing.
        LambdaObserver<Section> subscriber = new LambdaObserver<>(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        observable.subscribe(subscriber);
        sectionSubscription = subscriber;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Logger2.logDebug("LC onCreateDialog");
        // Dialog creation precedes onResume in the fragment lifecycle, so this injection is what
        // makes sectionStore available there.
        Toothpick.inject(this, Toothpick.openScope(LauncherGridFragment.class));
        return super.onCreateDialog(bundle);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);

        // The callback is copied to a local and cleared after running, so a repeated dismiss does
        // not fire it twice.
        Function0<Unit> dismissCallback = this.dismissCallback;
        if (dismissCallback != null) {
            dismissCallback.invoke();
        }
        this.dismissCallback = null;
    }
}
