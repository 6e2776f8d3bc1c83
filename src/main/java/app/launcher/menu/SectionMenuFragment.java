/*
 * Sidebar menu for one section's settings. After the view is created, it reads the section uuid
 * from the arg-section-uuid argument and observes that section from the TileStore on an I/O
 * thread. Each time the section is emitted on the main thread, it rebuilds the whole item list
 * from the section's current fields and passes the list to setMenuItems. The latest emitted
 * section is kept in a field. onPause uses that field to subscribe to the store's layout stream,
 * then hands the section subscription to CollectionUtils.dispose. Every item's listener is a
 * SectionMenuAction or a SectionPropertyListener, and its integer kind tells which item it belongs
 * to.
 */
package app.launcher.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.launcher.thangmath.R;

import action.ActionItem;
import sidebar.actions.ChoiceItem;
import sidebar.actions.ChoiceSetting;
import app.util.CollectionUtils;
import app.database.launcher.LauncherDaoImpl;
import app.database.launcher.TileStore;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import app.launcher2.ConsumerDelegate;
import app.grid.LauncherGridFragment;
import toothpick.Toothpick;
import kotlin.Unit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import launcher.model.Section;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import app.util.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.schedulers.Schedulers;
import app.sidebar.BaseSidebarFragment;
import slider.SliderItem;
import toggle.SwitchItem;
import app.launcher2.Logger2;

import java.util.ArrayList;

public final class SectionMenuFragment extends BaseSidebarFragment {

    public static final int FRAGMENT_ID = 0;

    public final int titleRes = R.string.section_menu_todo_implement;

    /**
     * Null until the first emission and replaced on every later one, so it holds the copy the
     * current item list was built from.
     */
    public Section section;

    public LauncherGridFragment gridFragment;

    @Override
    public final int getLayoutResId() {
        return titleRes;
    }
    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Injection runs before super.onAttach, from the same LauncherGridFragment scope as the
        // other sidebar menus.
        Toothpick.inject(this,
                Toothpick.openScope(LauncherGridFragment.class));

        super.onAttach(context);
    }

    @Override
    public final void onPause() {
        Logger2.logDebug("LC onPause");

        // Skipped when no section has been emitted yet, for example when the argument was missing
        // or the store has not answered.
        if (this.section != null) {
            // The layout stream of the last built section is subscribed with no callbacks, before
            // the section subscription is released.
            getSectionStore()
                    .observeSectionLayout(this.section)
                    .subscribe();
        }

        // Released after the layout subscribe above, so no further emission rebuilds the menu
        // after the pause.
        CollectionUtils.dispose(sectionSubscription);

        super.onPause();
    }

    /**
     * Read only through getSectionStore, which throws while this is still null.
     */
    public TileStore sectionStore;

    /** Id of the container this menu sits in (Fragment.getId()). */
    public final int getContainerId() {
        return getId();
    }

    /**
     * Holds the subscription to the observed section, made in onViewCreated; it stays null when
     * the uuid argument is missing.
     */
    public Disposable sectionSubscription;

    public final TileStore getSectionStore() {
        TileStore tileStore = this.sectionStore;
        if (tileStore != null) {
            return tileStore;
        }
        // Behaves like a Kotlin lateinit: the helper always throws
        // UninitializedPropertyAccessException, so the throw null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
        throw null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedViewState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, savedViewState);

        Bundle args = getArguments();
        String sectionUuid;

        // A missing bundle or key leaves the menu without items and sectionSubscription null; the
        // key here is spelled with hyphens.
        if (args != null && (sectionUuid = args.getString("arg-section-uuid")) != null) {

            // The five choice labels are resolved once, outside the callback, and every rebuild
            // reuses them.
            String layoutHorizontal = requireActivity().getApplication().getString(R.string.section_menu_layout_horizontal);
            Intrinsics.checkNotNullExpressionValue(layoutHorizontal, "requireActivity().applic\u2026n_menu_layout_horizontal)");
            String s_layoutVertical = requireActivity().getApplication().getString(R.string.section_menu_layout_vertical);
            Intrinsics.checkNotNullExpressionValue(s_layoutVertical, "requireActivity().applic\u2026ion_menu_layout_vertical)");
            String s_sortingPosition = requireActivity().getApplication().getString(R.string.section_menu_sorting_position);
            Intrinsics.checkNotNullExpressionValue(s_sortingPosition, "requireActivity().applic\u2026on_menu_sorting_position)");
            String s_sortingTitleAz = requireActivity().getApplication().getString(R.string.section_menu_sorting_title_az);
            Intrinsics.checkNotNullExpressionValue(s_sortingTitleAz, "requireActivity().applic\u2026on_menu_sorting_title_az)");
            String s_sortingLaunchCount = requireActivity().getApplication().getString(R.string.section_menu_sorting_launch_count);
            Intrinsics.checkNotNullExpressionValue(s_sortingLaunchCount, "requireActivity().applic\u2026enu_sorting_launch_count)");

            Logger2.logDebug("uuid " + sectionUuid);

            // The cast ties this menu to the LauncherDaoImpl store; the query runs on the I/O
            // scheduler and results arrive on the main thread, where the menu views may be
            // changed.
            Observable observable = ((LauncherDaoImpl) getSectionStore())
                    .observeSection2(sectionUuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            // Builds the menu items each time the observed section is emitted
            class SectionCallback extends Lambda implements Function1 {

                /**
                 * Zero, used both as the first action kind and as the ordinal of the first enum
                 * constant in the switches below.
                 */
                final static int TITLE_ID = 0;

                SectionCallback() {
                    // Arity 1 matches Function1, since the callback takes the emitted section.
                    super(1);
                }

                @Override
                public final Object invoke(Object section2) {

                    Section section = (Section) section2;

                    Boolean f0 = Boolean.FALSE;

                    Logger2.logDebug("section " + section);
                    // Stored before the list is built, so onPause acts on the same section this
                    // list shows.
                    SectionMenuFragment.this.section = section;

                    // Items are added in display order, and every emission starts again from an
                    // empty list.
                    ArrayList arq = new ArrayList();
                    // Fixed sections get no show-section switch, so for them the show-title switch
                    // comes first.
                    if (!section.getFixed()) {

                        //SHOW SECTION

                        Context context = SectionMenuFragment.this.requireActivity().getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireActivity().applicationContext");
                        String switchTitle = context.getResources().getString(R.string.section_menu_show_section);
                        Intrinsics.checkNotNullExpressionValue(switchTitle, "context.resources.getString(resId)");
                        boolean show = section.visible;

                        // Kind 0 belongs to the show-section switch, which starts from the
                        // section's visible flag.
                        SectionMenuAction sectionMenuAction = new SectionMenuAction(section, SectionMenuFragment.this, TITLE_ID);
                        arq.add(new SwitchItem("section_menu_show_section", null, null, switchTitle, null, null, Boolean.valueOf(show), f0, sectionMenuAction));
                    }
                    //SHOW SECTION TITLE

                    Context context2 = SectionMenuFragment.this.requireActivity().getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "requireActivity().applicationContext");
                    // This flag, like the matching flag on the later items, is the inverse of
                    // visible: a visible section gives false, a hidden one gives true.
                    boolean visible = !section.visible;

                    Context context3 = context2;
                    int titleResId = R.string.section_menu_show_title;

                    String showTitleLabel = ResourceUtils.getString(context3, titleResId, "context.resources.getString(resId)");
                    boolean z = section.showTitle;
                    // Kind 1 belongs to the show-title switch, which starts from showTitle.
                    SectionMenuAction sectionMenuAction2 = new SectionMenuAction(section, SectionMenuFragment.this, 1);
                    arq.add(new SwitchItem("section_menu_show_title", null, null, showTitleLabel, null, null, Boolean.valueOf(z), Boolean.valueOf(visible), sectionMenuAction2));
                    //CHANGE TITLE

                    FragmentActivity requireActivity = requireActivity();

                    // Worked values: shown titles on a visible section give false, shown titles on
                    // a hidden section give true, and hidden titles give true whatever visible is.
                    Object changeTitleEnabled = section.showTitle ? !section.visible : true;

                    String changeTitleLabel = ResourceUtils.getActivityString(requireActivity, R.string.section_menu_change_title, "context.resources.getString(resId)");
                    // This constructor takes the fragment first and the section second, unlike
                    // kinds 0 and 1; kind 2 belongs to the change-title item.
                    SectionMenuAction sectionMenuAction3 = new SectionMenuAction(SectionMenuFragment.this, section, 2);
                    boolean choiceenable3 = (boolean) changeTitleEnabled;
                    arq.add(new ActionItem("section_menu_change_title", null, null, changeTitleLabel, null, Boolean.valueOf(choiceenable3), sectionMenuAction3, null, f0));
                    Context context4 = SectionMenuFragment.this.requireActivity().getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "requireActivity().applicationContext");
                    boolean visible2 = !section.visible;
                    String title = ResourceUtils.getString(context4, R.string.section_menu_layout_orientation, "context.resources.getString(resId)");

                    // The choice values are the Orientation constants themselves, each paired with
                    // its label, listed horizontal first and vertical second.
                    ChoiceItem horizontal = new ChoiceItem(Section.Orientation.HORIZONTAL, layoutHorizontal);
                    ChoiceItem vertical = new ChoiceItem(Section.Orientation.VERTICAL, s_layoutVertical);
                    ArrayList choices = new ArrayList();
                    choices.add(horizontal);
                    choices.add(vertical);

                    //LISTENER SECTIONMENU ACTION
                    SectionMenuAction sectionMenuAction5 = new SectionMenuAction(section, SectionMenuFragment.this, 3);

                    // Filled by the switch below with the label of the current orientation, which
                    // is passed as the selected text.
                    String settingselection = null;

                    switch (section.orientation.ordinal()) {

                        // Ordinal 0 selects the horizontal label and ordinal 1 the vertical one.
                        case TITLE_ID:
                            settingselection = layoutHorizontal;
                            break;
                        case 1:
                            settingselection = s_layoutVertical;
                            break;
                        default:
                            // An Orientation constant past the first two throws
                            // NoWhenBranchMatchedException, which stops this rebuild.
                            throw new NoWhenBranchMatchedException();
                    }

                    // Kind 3 belongs to the orientation setting, which receives the choice list,
                    // the selected label and the inverted visible flag together.
                    ChoiceSetting choiceSetting = new ChoiceSetting("section_menu_layout_orientation", title, settingselection, choices, visible2, sectionMenuAction5);
                    arq.add(choiceSetting);

                    Context context5 = SectionMenuFragment.this.requireActivity().getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context5, "requireActivity().applicationContext");
                    boolean sortVisible = !section.visible;
                    String section_menu_sorting = ResourceUtils.getString(context5, R.string.section_menu_sorting, "context.resources.getString(resId)");
                    String sectionsort_position = null;
                    // The sort choices are listed in ordinal order; the switch below maps ordinals
                    // 0, 1 and 2 to these same three labels.
                    ChoiceItem position = new ChoiceItem(Section.SectionSortMode.POSITION, s_sortingPosition);

                    ChoiceItem position_az = new ChoiceItem(Section.SectionSortMode.TITLE_AZ, s_sortingTitleAz);
                    ChoiceItem launch_count = new ChoiceItem(Section.SectionSortMode.LAUNCH_COUNT, s_sortingLaunchCount);

                    ArrayList arq_3 = new ArrayList();

                    arq_3.add(position);
                    arq_3.add(position_az);
                    arq_3.add(launch_count);

                    //LISTENER SECTIONMENU ACTION
                    SectionMenuAction sectionMenuAction6 = new SectionMenuAction(section, SectionMenuFragment.this, 4);

                    // For example, a section sorted by launch count has ordinal 2, so the
                    // launch-count label is shown as selected.
                    switch (section.getSortMode().ordinal()) {

                        case TITLE_ID:
                            sectionsort_position = s_sortingPosition;
                            break;
                        case 1:
                            sectionsort_position = s_sortingTitleAz;
                            break;
                        case 2:
                            sectionsort_position = s_sortingLaunchCount;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // Kind 4 belongs to the sort setting.
                    arq.add(new ChoiceSetting("section_menu_sorting", section_menu_sorting, sectionsort_position, arq_3, sortVisible, sectionMenuAction6));
                    // Horizontal sections get the rows and height sliders, and vertical ones get
                    // the columns slider instead, so exactly one of the two blocks runs for the
                    // two known orientations.
                    if (section.orientation == Section.Orientation.HORIZONTAL) {

                        SectionPropertyListener rowsListener;
                        boolean visible3 = !section.visible;

                        FragmentActivity requireActivity2 = requireActivity();
                        String rowsTitle = ResourceUtils.getActivityString(requireActivity2, R.string.section_menu_rows, "context.resources.getString(resId)");
                        int rows = section.rows;
                        // Kind 0 is paired with the rows slider, kind 1 below with the height
                        // slider, and kind 2 further down with the columns slider.
                        rowsListener = new SectionPropertyListener(section, TITLE_ID);
                        arq.add(new SliderItem("section_menu_rows", null, rowsTitle, Integer.valueOf(rows), 1, 3, 1, Boolean.valueOf(visible3), rowsListener, null));
                        FragmentActivity requireActivity3 = requireActivity();
                        String title3 = ResourceUtils.getActivityString(requireActivity3, R.string.section_menu_section_height, "context.resources.getString(resId)");
                        // The height comes from getSectionHeight, while rows and columns are read
                        // straight from the fields.
                        int height = section.getSectionHeight();

                        SectionPropertyListener heightListener = new SectionPropertyListener(section, 1);
                        arq.add(new SliderItem("section_menu_section_height", null, title3, Integer.valueOf(height), 100, 250, 5, Boolean.valueOf(visible3), heightListener, null));

                    }
                    if (section.orientation == Section.Orientation.VERTICAL) {

                        boolean visible4 = !section.visible;
                        FragmentActivity requireActivity4 = requireActivity();

                        String title4 = ResourceUtils.getActivityString(requireActivity4, R.string.section_menu_columns, "context.resources.getString(resId)");
                        int columns = section.columns;
                        SectionPropertyListener sectionPropertyListener = new SectionPropertyListener(section, 2);
                        arq.add(new SliderItem("section_menu_columns", null, title4, Integer.valueOf(columns), 3, 8, 1, Boolean.valueOf(visible4), sectionPropertyListener, null));

                    }
                    // Default and system sections get no remove item.
                    if (!section.getDefaultSection() && !section.getSystem()) {

                        String title5 = SectionMenuFragment.this.requireActivity().getResources().getString(R.string.manage_sections_remove_section);
                        Intrinsics.checkNotNullExpressionValue(title5, "context.resources.getString(resId)");
                        // Kind 5 belongs to the remove item, using the fragment-first constructor
                        // as the change-title item does.
                        SectionMenuAction sectionMenuAction7 = new SectionMenuAction(SectionMenuFragment.this, section, 5);

                        arq.add(new ActionItem("section_menu_remove_section", null, null, title5, null,
                                f0, sectionMenuAction7, null, f0));
                    }

                    // Passes this fragment's container id as the first argument, where the other
                    // sidebar menus pass 0.
                    SectionMenuFragment.this.setMenuItems(SectionMenuFragment.this.getContainerId(), arq);
                    return Unit.INSTANCE;
                }
            }

            SectionCallback callback = new SectionCallback();
            // The callback is wrapped so it can be handed to subscribe as a consumer; the
            // resulting Disposable is kept for onPause.
            ConsumerDelegate consumer = new ConsumerDelegate(callback, 9);
            Disposable observer = observable.subscribe(consumer);
            sectionSubscription = observer;
        }

    }
}
