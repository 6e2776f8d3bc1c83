/*
 * Shows and edits the settings of one section in the sidebar. onViewCreated subscribes to the
 * section named by the "arg-section-uuid" argument, which is loaded on the io scheduler and
 * delivered on the main thread. Each emission is stored in selectedSection, and the whole item
 * list is rebuilt from it, so the rows follow the section's orientation and its fixed and hidden
 * flags. onPause saves selectedSection through observeSectionLayout and disposes the subscription,
 * which ends further rebuilds. sectionStore comes from injection in onAttach and is read through
 * getSectionStore.
 */
package app.launcher.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.launcher.thangmath.R;

import app.util.CollectionUtils;
import app.database.launcher.LauncherDaoImpl;
import app.database.launcher.TileStore;
import app.launcher2.ConsumerDelegate;
import app.grid.LauncherGridFragment;
import app.launcher2.Logger2;
import action.ActionItem;
import slider.SliderItem;
import toggle.SwitchItem;
import app.util.ResourceUtils;
import app.sidebar.BaseSidebarFragment;
import launcher.model.Section;

import java.util.ArrayList;

public final class SectionMenuFragment2 extends BaseSidebarFragment {
    public static final int ZERO_INDEX = 0;

    public final int titleResId = R.string.section_menu_todo_implement;
    /**
     * Injected in onAttach and read through getSectionStore, which throws when it is unset.
     */
    public TileStore sectionStore;

    public SectionMenuFragment2() {
    }

    @Override
    public final int getLayoutResId() {
        return titleResId;
    }

    @Override
    public final void onPause() {
        Logger2.logDebug("LC onPause");
        // selectedSection stays null until the first emission, so pausing before data arrives
        // saves nothing.
        if (selectedSection != null) {
            // Saves the latest section by subscribing to observeSectionLayout, the same call
            // SectionNameUpdater makes after changing a title; the subscription is not kept.
            getSectionStore().observeSectionLayout(selectedSection).subscribe();
        }
        // Once this is disposed, no further emissions rebuild the menu.
        CollectionUtils.disposeQuietly(sectionSubscription);
        super.onPause();
    }

    /**
     * The last section emitted by the store; the builder writes it and onPause reads it.
     */
    public Section selectedSection;

    @Override
    public final void onViewCreated(View view, Bundle icicle) {
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, icicle);
        Bundle args0 = getArguments();
        String sectionId;
        // Without arguments, or without the uuid, no subscription is made, sectionSubscription
        // stays null and this fragment never calls showColumnItems.
        if (args0 != null) {
            sectionId = args0.getString("arg-section-uuid");
        } else {
            sectionId = null;
        }
        if (sectionId != null) {
            String horizontal = requireActivity().getApplication().getString(R.string.section_menu_layout_horizontal);
            String vertical = requireActivity().getApplication().getString(R.string.section_menu_layout_vertical);

            // The store is cast to LauncherDaoImpl to reach observeSection2, so any other
            // TileStore implementation fails with ClassCastException.
            io.reactivex.Observable observe = ((LauncherDaoImpl) getSectionStore()).observeSection2(sectionId);
            io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();


            // Loading runs on the io scheduler, while the builder below runs on the main thread,
            // where it can reach the activity and views.
            observe = observe.subscribeOn(scheduler);
            io.reactivex.Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();

            observe = observe.observeOn(mainScheduler);
            // rebuilds the menu items every time the observed section changes
            class SectionMenuBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                private final SectionMenuFragment2 owner;

                public SectionMenuBuilder(SectionMenuFragment2 owner) {
                    super(1);
                    this.owner = owner;
                }

                @Override
                public Object invoke(Object findSection) {
                    // The section is stored before the rows are built, so a pause at any later
                    // point saves this latest version.
                    selectedSection = (Section) findSection;
                    ArrayList<Object> actions = new ArrayList<>();

                    Section section = (Section) selectedSection;
                    // Fixed sections get no show-section switch; the switch takes its value from
                    // the visible field, and its listener uses code 0.
                    if (!section.getFixed()) {
                        Context context = owner.requireActivity().getApplicationContext();
                        String showSectionLabel = context.getResources().getString(R.string.section_menu_show_section);
                        actions.add(new SwitchItem("section_menu_show_section", null, null, showSectionLabel, null, null, Boolean.valueOf(((Section) selectedSection).visible), Boolean.FALSE, new TileMenuItem((Section) selectedSection, this.owner, 0)));
                    }
                    Context context2 = owner.requireActivity().getApplicationContext();
                    // The show-title switch takes its value from showTitle and passes the hidden
                    // flag as its second Boolean, with listener code 1.
                    boolean z = ((Section) selectedSection).getHidden();
                    String m = ResourceUtils.getContextString(context2, R.string.section_menu_show_title, "context.resources.getString(resId)");
                    actions.add(new SwitchItem("section_menu_show_title", null, null, m, null, null, Boolean.valueOf(((Section) selectedSection).showTitle), Boolean.valueOf(z), new TileMenuItem((Section) selectedSection, this.owner, 1)));
                    // Change title is disabled while the title or the section is hidden.
                    boolean z2 = ((Section) selectedSection).getTitleHidden() || ((Section) selectedSection).getHidden();
                    boolean z3 = z2;
                    androidx.fragment.app.FragmentActivity activity3 = owner.requireActivity();
                    String m2 = ResourceUtils.getActivityString(activity3, R.string.section_menu_change_title, "context.resources.getString(resId)");
                    // Unlike the switches, this action row uses the two-argument TileMenuItem
                    // constructor, with no code.
                    actions.add(new ActionItem("section_menu_change_title", null, null, m2, null, Boolean.valueOf(z3), new TileMenuItem((Section) selectedSection, this.owner), null, Boolean.FALSE));

                    // Horizontal sections offer rows (1 to 3, step 1) and height (200 to 800, step
                    // 10), with listener codes 3 and 4.
                    // A slider item takes a "disabled" flag: the sliders are off while the section is hidden.
                    if (((Section) selectedSection).orientation == Section.Orientation.HORIZONTAL) {
                        androidx.fragment.app.FragmentActivity activity4 = owner.requireActivity();
                        boolean z4 = ((Section) selectedSection).getHidden();
                        String m3 = ResourceUtils.getActivityString(activity4, R.string.section_menu_rows, "context.resources.getString(resId)");
                        int rows = ((Section) selectedSection).rows;
                        Integer intObj = 1;
                        Integer intObj2 = 1;
                        Integer intObj3 = 3;
                        // SliderItem arguments run value, minimum, maximum, step; here that is the
                        // rows value, then 1, 3, 1, matching the ranges above.
                        actions.add(new SliderItem("section_menu_rows", null, m3, rows, intObj, intObj3, intObj2, z4, new app.launcher.menu.SectionPropertyListener((Section) selectedSection, 3), null));
                        androidx.fragment.app.FragmentActivity activity5 = owner.requireActivity();
                        boolean z5 = ((Section) selectedSection).getHidden();
                        String m4 = ResourceUtils.getActivityString(activity5, R.string.section_menu_section_height, "context.resources.getString(resId)");
                        int i = ((Section) selectedSection).getSectionHeight();
                        Integer intObj5 = 200;
                        Integer intObj6 = 800;
                        Integer intObj7 = 10;
                        actions.add(new SliderItem("section_menu_section_height", null, m4, i, intObj5, intObj6, intObj7, z5, new app.launcher.menu.SectionPropertyListener((Section) selectedSection, 4), null));
                    }
                    // Vertical sections offer rows 1 to 3 step 1 (code 5), columns 1 to 5 step 1
                    // (code 6) and height 200 to 800 step 10 (code 7). The two orientation checks
                    // are independent, so an orientation that is neither gets no sliders.
                    if (((Section) selectedSection).orientation == Section.Orientation.VERTICAL) {
                        androidx.fragment.app.FragmentActivity activity4 = owner.requireActivity();
                        boolean z4 = ((Section) selectedSection).getHidden();
                        String m3 = ResourceUtils.getActivityString(activity4, R.string.section_menu_rows, "context.resources.getString(resId)");
                        int rows = ((Section) selectedSection).rows;
                        Integer intObj = 1;
                        Integer intObj2 = 1;
                        Integer intObj3 = 3;
                        actions.add(new SliderItem("section_menu_rows", null, m3, rows, intObj, intObj3, intObj2, z4, new app.launcher.menu.SectionPropertyListener((Section) selectedSection, 5), null));
                        androidx.fragment.app.FragmentActivity activity5 = owner.requireActivity();
                        boolean z5 = ((Section) selectedSection).getHidden();
                        String m4 = ResourceUtils.getActivityString(activity5, R.string.section_menu_columns, "context.resources.getString(resId)");
                        int columns = ((Section) selectedSection).columns;
                        Integer intObj_ = 1;
                        Integer intObj2_ = 1;
                        Integer intObj3_ = 5;
                        actions.add(new SliderItem("section_menu_columns", null, m4, columns, intObj_, intObj3_, intObj2_, z5, new app.launcher.menu.SectionPropertyListener((Section) selectedSection, 6), null));
                        androidx.fragment.app.FragmentActivity activity6 = owner.requireActivity();
                        boolean z6 = ((Section) selectedSection).getHidden();
                        String m5 = ResourceUtils.getActivityString(activity6, R.string.section_menu_section_height, "context.resources.getString(resId)");
                        int i2 = ((Section) selectedSection).getSectionHeight();
                        Integer intObj5_ = 200;
                        Integer intObj6_ = 800;
                        Integer intObj7_ = 10;
                        actions.add(new SliderItem("section_menu_section_height", null, m5, i2, intObj5_, intObj6_, intObj7_, z6, new app.launcher.menu.SectionPropertyListener((Section) selectedSection, 7), null));
                    }
                    // Passes the fragment's own id as the column argument, where the other menus
                    // in this package pass 0.
                    owner.showColumnItems(owner.getId(), actions);
                    return kotlin.Unit.INSTANCE;
                }
            }
            // The subscription is kept so that onPause can dispose it.
            io.reactivex.disposables.Disposable subscribe = observe.subscribe(new ConsumerDelegate(new SectionMenuBuilder(this), 13));
            sectionSubscription = subscribe;
        }
    }

    public io.reactivex.disposables.Disposable sectionSubscription;

    /**
     * Returns the injected store and never null: an unset field raises the uninitialized-property
     * exception with the field name.
     */
    public final TileStore getSectionStore() {
        TileStore sectionStore0 = this.sectionStore;
        if (sectionStore0 != null) {
            return sectionStore0;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
        throw null;
    }

    @Override
    public final void onAttach(Context context) {
        // Injection comes before super.onAttach, so the store is set before onViewCreated uses it.
        toothpick.Toothpick.inject(this, toothpick.Toothpick.openScope(LauncherGridFragment.class));
        super.onAttach(context);
    }
}
