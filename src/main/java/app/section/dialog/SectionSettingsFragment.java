/*
 * Sidebar dialog for one section's settings that shows a SectionMenuFragment2 and keeps the title
 * showing the section's name. sectionStore is injected from the LauncherGridFragment scope when
 * the dialog is created. Every onResume reads the uuid argument, shows the menu, and subscribes to
 * that section's updates. onPause disposes the subscription, so the title is rewritten only while
 * the dialog is resumed. Dismissal invokes an optional callback once and then drops it.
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

import app.launcher.menu.SectionMenuFragment2;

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

public final class SectionSettingsFragment extends SidebarMenuFragment {
    public static final int ZERO;
    /**
     * Filled by Toothpick in onCreateDialog; onResume throws if it is still null when the lookup
     * is reached.
     */
    public TileStore sectionStore;
    /**
     * Holds the latest onResume subscription for disposal in onPause.
     */
    public LambdaObserver<Section> sectionSubscription;

    /**
     * Optional hook run on dismiss, then cleared.
     */
    public Function0<Unit> dismissCallback;

    static {
        ZERO = 0;
    }

    @Override
    public final void onPause() {
        Logger2.logDebug("LC onPause");
        // Ends the subscription started in onResume before the base class pauses.
        CollectionUtils.dispose(sectionSubscription);
        super.onPause();
    }

    @Override
    public final void onResume() {
        Logger2.logDebug("onResume");
        super.onResume();
        String string = requireArguments().getString("arg-section-uuid");
        // A missing uuid skips both the menu and the subscription.
        if (string == null) {
            return;
        }

        // A fresh menu fragment per resume, carrying the same uuid argument key.
        Fragment fragment = new SectionMenuFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("arg-section-uuid", string);
        fragment.setArguments(bundle);
        showFragment(fragment);

        TileStore sectionStore = this.sectionStore;
        // Mirrors Kotlin lateinit: Intrinsics throws UninitializedPropertyAccessException, and the
        // following throw null is unreachable.
        if (sectionStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
            throw null;
        }

        // Requires the injected TileStore to be a LauncherDaoImpl; the query runs on io, and the
        // results are delivered on the main thread for UI work.
        Observable<Section> observable = ((LauncherDaoImpl) sectionStore).observeSection2(string).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Turns each emitted Section into the formatted dialog title.
        final class SectionTitleUpdater extends Lambda implements Function1 {
            public SectionTitleUpdater() {
                super(1);
            }

            @Override
            public final Object invoke(Object value) {
                Section section = (Section) value;
                SectionSettingsFragment fragment = SectionSettingsFragment.this;
                Resources resources = fragment.getResources();
                Object[] args = new Object[1];
                String title = section.title;
                // A null title is replaced by an empty string before formatting, so the title text
                // still renders with a blank name.
                args[0] = title == null ? "" : title;
                String format = resources.getString(R.string.dialog_sidebar_configure_section_title, args);
                Intrinsics.checkNotNullExpressionValue(format, "resources.getString(\n   \u2026 \"\"\n                    )");
                fragment.setTitle(format);
                return Unit.INSTANCE;
            }
        }

        SectionTitleUpdater updater = new SectionTitleUpdater();
        ConsumerDelegate consumer = new ConsumerDelegate(updater, 7);
        // Without an error consumer, failures reach RxJava's missing-error handler; the completion
        // and subscribe hooks are empty.
        LambdaObserver<Section> subscriber = new LambdaObserver<>(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        observable.subscribe(subscriber);
        // Kept so onPause can dispose exactly this subscriber.
        sectionSubscription = subscriber;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Logger2.logDebug("LC onCreateDialog");
        // Runs before onResume in the fragment lifecycle, which is what lets onResume use
        // sectionStore.
        Toothpick.inject(this, Toothpick.openScope(LauncherGridFragment.class));
        return super.onCreateDialog(bundle);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Read into a local, run, then nulled, so only the first dismiss after assignment triggers
        // it.
        Function0<Unit> dismissCallback = this.dismissCallback;
        if (dismissCallback != null) {
            dismissCallback.invoke();
        }
        this.dismissCallback = null;
    }
}
