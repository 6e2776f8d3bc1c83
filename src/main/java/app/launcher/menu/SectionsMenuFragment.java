/*
 * Lists the launcher's sections as sidebar actions. onViewCreated subscribes to observeAllSections
 * on the io scheduler. On the main thread, it turns each section with type index 0 or 1 into an
 * ActionItem backed by a SectionWidgetAction and passes the list to replaceItems with 0. The
 * subscription is kept in a field and disposed in onPause, and dependencies come from Toothpick in
 * onAttach.
 */
package app.launcher.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import action.ActionItem;
import app.adjust.StateMachine;
import app.database.launcher.LauncherDaoImpl;
import app.database.launcher.TileStore;
import toothpick.Toothpick;
import app.launcher2.ConsumerDelegate;
import app.grid.LauncherGridFragment;
import app.launcher2.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.util.CollectionUtils;
import app.sidebar.BaseSidebarFragment;
import app.util.SectionTypes;
import app.widget2.WidgetHost;
import com.launcher.thangmath.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import launcher.model.Section;

import java.util.ArrayList;
import java.util.List;

public final class SectionsMenuFragment extends BaseSidebarFragment {
    public static final int DEFAULT_VALUE = 0;

    public LauncherGridFragment sectionalGridFragment;
    public TileStore sectionStore;
    public StateMachine stateMachine;
    public WidgetHost sectionsAdapter;

    /**
     * Set in onViewCreated and disposed in onPause; each later onViewCreated overwrites it with a
     * new subscription.
     */
    public Disposable subscription;

    public final int titleResId = R.string.sections_menu_title;

    @Override
    public final int getLayoutResId() {
        return titleResId;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        TileStore store = this.sectionStore;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
        }

        // The cast assumes the injected store is LauncherDaoImpl, which provides
        // observeAllSections.
        LauncherDaoImpl dao = (LauncherDaoImpl) store;

        // Turns the loaded sections into menu items
        final class SectionsLoadedCallback extends Lambda implements Function1 {
            SectionsLoadedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                // Runs once for each emission and rebuilds the whole action list from the emitted
                // sections.
                List sections = (List) o;
                ArrayList actions = new ArrayList();

                ActionItem item;
                for (Object element : sections) {
                    int index;
                    Section section = (Section) element;
                    // Index 1 falls back to the application section title and index 0 to the
                    // widget section title; any other index adds no item.
                    index = SectionTypes.indexOf(section.type);

                    String title;
                    if (index == 1) {
                        // Only the check matters here: requireActivity throws
                        // IllegalStateException if the grid fragment is detached, and its result
                        // is unused.
                        getSectionalGridFragment().requireActivity();
                        title = section.title;
                        // A null title falls back to the localized default, so an untitled index-1
                        // section shows the application section title.
                        if (title == null) {
                            title = getString(R.string.application_section_title);
                        }
                        // The last argument of SectionWidgetAction follows the type index: 1 here,
                        // 0 below.
                        item = new ActionItem(null, null, null, title, null, Boolean.FALSE,
                                new SectionWidgetAction(SectionsMenuFragment.this, section, 1), null, Boolean.FALSE);
                        actions.add(item);
                    } else if (index == 0) {
                        getSectionalGridFragment().requireActivity();
                        title = section.title;
                        if (title == null) {
                            title = getString(R.string.widget_section_title);
                        }
                        item = new ActionItem(null, null, null, title, null, Boolean.FALSE,
                                new SectionWidgetAction(SectionsMenuFragment.this, section, 0), null, Boolean.FALSE);
                        actions.add(item);
                    }
                }

                replaceItems(0, actions);

                return Unit.INSTANCE;
            }
        }

        SectionsLoadedCallback onSections = new SectionsLoadedCallback();
        ConsumerDelegate consumer = new ConsumerDelegate(onSections, 11);
        // Load all sections in the background and list them on the main thread
        Disposable observer = dao.observeAllSections().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);

        this.subscription = observer;
    }

    @Override
    public final void onPause() {
        Logger2.logDebug("LC onPause");
        // The section subscription ends as soon as the fragment pauses, before the base class's
        // onPause runs.
        CollectionUtils.dispose(subscription);

        super.onPause();
    }

    /**
     * Returns the injected grid, or throws UninitializedPropertyAccessException before injection.
     */
    public final LauncherGridFragment getSectionalGridFragment() {
        LauncherGridFragment grid = this.sectionalGridFragment;
        if (grid == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
        }
        return grid;
    }

    @Override
    public final void onAttach(Context context) {
        // Injects from the scope opened for LauncherGridFragment, before super.onAttach.
        Toothpick.inject(this, Toothpick.openScope(LauncherGridFragment.class));
        super.onAttach(context);
    }

}
