/*
 * Shows the launcher's sections as a sectional grid and keeps it in step with the database. When
 * the view is created, the fragment opens its dependency scope, injects itself, registers the
 * named state classes with the state machine and gives the grid open and closed callbacks;
 * destroying the view unregisters those states. Between onStart and onStop it holds two
 * subscriptions. One copies state changes onto the grid. The other follows a Room query of visible
 * sections with their tiles, and each emission adds, removes, recreates and fills a title adapter
 * and a content adapter per section. onStart ends by entering the default state, and onStop enters
 * the disabled state before dropping every subscription.
 */
package app.grid

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.appendPlaceholders
import app.adjust.ApplicationSectionState as AdjustApplicationSectionState
import app.adjust.ApplicationCornerRadiusState as AdjustCornerRadiusState
import app.adjust.WidgetTapCoordinatesState as AdjustTapCoordinatesState
import app.adjust.WidgetScaleState as AdjustWidgetScaleState
import app.adjust.WidgetSectionState as AdjustWidgetSectionState
import app.adjust.DisabledState
import app.adjust.DefaultState
import app.adjust.MoveState
import app.adjust.SidebarOpenedState
import app.adjust.StateMachine
import app.adjust.StateTransitionCallback
import app.bindings.TitleBinding
import app.bus.EventBus
import app.composite.EqualSpacesItemDecoration
import app.composite.GridItem
import app.composite.ItemComparator
import app.database.launcher.AllRowsWithRelationsQuery as SectionsWithTilesCallable
import app.database.launcher.TileStore
import app.database.launcher.TileStoreImpl
import app.decoration.TitleDecoration
import app.dialog.BindingModule
import app.events.RestoreLostSections
import app.events.RestoreLostTiles
import app.factory.SectionFactory
import app.items.GridSize
import app.launcher2.logDebug
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity
import ca.pelrafen.tvsupport.widget.SectionalGridView
import com.launcher.thangmath.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import launcher.model.EmptyItemNode
import launcher.model.Section
import relation.TileSectionRecord
import app.adapter.MovableListAdapter as SectionAdapter
import app.adapter.HorizontalSectionAdapter
import app.adapter.VerticalSectionAdapter
import toothpick.ScopeImpl
import toothpick.Toothpick

class LauncherGridFragment : Fragment()
{
    companion object
    {
        const val DEFAULT_STATE = 0
    }
    
    @Inject lateinit var stateMachine: StateMachine
    @Inject lateinit var launcherActivity: LauncherActivity
    /**
     * The getter is renamed to getGridView on the JVM because otherwise it would clash with the
     * explicit getRecyclerView() below, which has the same signature.
     */
    @get:JvmName("getGridView") lateinit var recyclerView: SectionalGridView

    /** The grid, for the states and Java callers. */
    fun getRecyclerView(): SectionalGridView = recyclerView
    @Inject lateinit var sectionStore: TileStore
    
    var pendingAction: (() -> Unit)? = null

    /** Set by the default state: focuses the selected tile once the sections are shown. */
    @JvmField
    var sectionsSubscription: (() -> Unit)? = null
    
    /**
     * Stays false until the first sections emission is handled. That first emission forces a full
     * re-sort and triggers the single call to sectionsSubscription.
     */
    var sectionsLoaded = false
    
    /**
     * The latest list of sections emitted by the query, replaced on each update.
     */
    var sections: List<TileSectionRecord>? = null
    
    /**
     * Holds every subscription made in onStart. onStop clears it, which disposes them and leaves
     * the same container reusable on the next onStart.
     */
    val disposables = CompositeDisposable()
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        logDebug("LC onCreateView")
        
        // Opens the fragment scope as a child of the activity scope, so injected objects not bound
        // here are looked up there. The module must be installed before inject so its bindings are
        // found.
        val scope = Toothpick.openScopes(LauncherActivity::class.java, LauncherGridFragment::class.java)
        scope.bindScopeAnnotation(GridModule::class.java)
        (scope as ScopeImpl).installModules(BindingModule(this))
        Toothpick.inject(this, scope)
        
        recyclerView = inflater.inflate(R.layout.fragment_sectional_grid, container, false) as SectionalGridView
        
        // Each state class is registered under a string key. onDestroyView removes the same nine
        // keys, so a state added here must also be removed there.
        with (stateMachine.stateClasses)
        {
            put("state-disabled", DisabledState::class.java)
            put("state-default", DefaultState::class.java)
            put("state-move", MoveState::class.java)
            put("state-sidebar-opened", SidebarOpenedState::class.java)
            put("state-adjust-widget-section", AdjustWidgetSectionState::class.java)
            put("state-adjust-application-section", AdjustApplicationSectionState::class.java)
            put("state-adjust-widget-scale", AdjustWidgetScaleState::class.java)
            put("state-adjust-widget-tap-coordinates", AdjustTapCoordinatesState::class.java)
            put("state-adjust-application-corner-radius", AdjustCornerRadiusState::class.java)
        }
        
        with (stateMachine.sectionalGrid)
        {
            openedCallback = StateTransitionCallback(stateMachine, 1)
            closedCallback = StateTransitionCallback(stateMachine, 2)
        }
        
        return recyclerView
    }
    
    override fun onDestroyView()
    {
        logDebug("LC onDestroyView")
        
        with (stateMachine)
        {
            removeState("state-disabled")
            removeState("state-default")
            removeState("state-move")
            removeState("state-sidebar-opened")
            removeState("state-adjust-widget-section")
            removeState("state-adjust-application-section")
            removeState("state-adjust-widget-scale")
            removeState("state-adjust-widget-tap-coordinates")
            removeState("state-adjust-application-corner-radius")
        }
        
        with (recyclerView)
        {
            // Dropping the adapter and the layout manager detaches the grid's views before the
            // view is destroyed.
            setAdapter(null)
            layoutManager = null
        }
        
        super.onDestroyView()
    }
    
    override fun onDestroy()
    {
        // Closes only the fragment's own scope opened in onCreateView; the activity scope stays
        // open.
        Toothpick.closeScope(LauncherGridFragment::class.java)
        
        super.onDestroy()
    }
    
    override fun onStart()
    {
        logDebug("LC onStart")
        
        super.onStart()
        
        /* Observe for the state changes */
        disposables.add(stateMachine.stateSubject.subscribe()
        {
            recyclerView.setState(it.id)
        })

        /* Query the visible sections together with their tiles, re-emitted on every change of the listed tables */
        val visible = booleanArrayOf(true)
        val store = sectionStore as TileStoreImpl
        val builder = StringBuilder()
        builder.append("SELECT * FROM `sections` WHERE `visible`=")
        appendPlaceholders(builder, 1)
        val query = RoomSQLiteQuery.acquire(builder.append(" ORDER BY `position` ASC").toString(), 1)
        // Binds the single placeholder added by appendPlaceholders; true becomes 1, so only
        // visible sections are read, in ascending position.
        query.bindLong(1, if (visible[0]) 1L else 0L)
        val tables = arrayOf("applications", "shortcuts", "folders", "widgets", "sections")
        // The query runs on the io scheduler and results arrive on the main thread, where the
        // adapters below are changed.
        val sectionsFlowable = RxRoom.createFlowable(store.database, tables, SectionsWithTilesCallable(store, query))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        /* Observe on reactive sectional items changes */
        disposables.add(sectionsFlowable.subscribe()
        {
            logDebug("Sections with tiles update event")

            // Removes adapters for sections that are gone. Title adapters are skipped in this
            // loop. Any content adapter whose key matches no emitted section id is removed
            // together with its title adapter. For example, if section abc vanishes, both abc and
            // title-abc are removed.
            for (adapter in recyclerView.sectionAdapters)
            {
                if (adapter.key?.startsWith("title-") == true)
                {
                    continue
                }

                if (it.find { section -> section.id == adapter.key } == null)
                {
                    recyclerView.removeSectionAdapters("title-${adapter.key}")

                    recyclerView.removeSectionAdapters(adapter.key!!)
                }
            }
            
            var changed = false
            
            // Sections of type 3 get no title or content adapter in this pass.
            it.filter { section -> section.type != 3 }
                    .forEach { section ->
                        var titleAdapter: SectionAdapter? = recyclerView.findSectionAdapter("title-${section.id}")

                        if (titleAdapter == null)
                        {
                            val newTitleAdapter = VerticalSectionAdapter()
                            newTitleAdapter.key = "title-${section.id}"
                            newTitleAdapter.isHeader = true
                            newTitleAdapter.addBinding(TitleBinding(launcherActivity))
                            newTitleAdapter.addBinding(TitleDecoration(launcherActivity))

                            recyclerView.addSectionAdapter(newTitleAdapter)
                            titleAdapter = newTitleAdapter
                        }

                        // Order values come from the section position: the title gets position ×
                        // 10 − 5 and the content gets position × 10. For position 3 these are 25
                        // and 30, so a title always sits 5 below its content. Any change marks the
                        // grid for re-sorting.
                        if (titleAdapter.count != section.position * 10 - 5)
                        {
                            titleAdapter.count = section.position * 10 - 5
                            changed = true
                        }

                        val titleItem = GridSize(section.title, section.titleStyle)

                        // An empty section shows its title followed by an EmptyItemNode; a
                        // non-empty one shows only its title.
                        titleAdapter.updateItems(if (!section.items.isEmpty())
                        listOf(titleItem)
                                else listOf<GridItem>(titleItem,
                                        EmptyItemNode()))

                        var sectionAdapter: SectionAdapter? = recyclerView.findSectionAdapter(section.id)

                        if (sectionAdapter == null)
                        {
                            // SectionFactory builds an adapter for a section seen for the first
                            // time.
                            sectionAdapter = SectionFactory.create(launcherActivity, section)
                            recyclerView.addSectionAdapter(sectionAdapter)
                        }

                        /* Recreate the adapter when the section's orientation no longer matches it */
                        if (section.orientation === Section.Orientation.HORIZONTAL && sectionAdapter is VerticalSectionAdapter
                                || section.orientation === Section.Orientation.VERTICAL && sectionAdapter is HorizontalSectionAdapter)
                        {
                            recyclerView.removeSectionAdapters(sectionAdapter.key!!)
                            sectionAdapter = SectionFactory.create(launcherActivity, section)
                            recyclerView.addSectionAdapter(sectionAdapter)
                        }

                        if (sectionAdapter.count != section.position * 10)
                        {
                            sectionAdapter.count = section.position * 10
                            changed = true
                        }

                        if (sectionAdapter is HorizontalSectionAdapter)
                        {
                            // A horizontal adapter holds a single item, its delegate, which
                            // carries the section's row count and row height.
                            sectionAdapter.delegate.rowCount = section.rowCount
                            sectionAdapter.delegate.rowHeight = SectionFactory.rowHeight(launcherActivity, section)
                            sectionAdapter.setItems(listOf(sectionAdapter.delegate))
                        }
                        else if (sectionAdapter is VerticalSectionAdapter)
                        {
                            // A vertical adapter takes the section's column count as its span
                            // count and then recomputes spans.
                            sectionAdapter.spanCount = section.columnCount

                            sectionAdapter.refreshSpanCounts()
                        }

                        // This keeps at most columnCount × rowCount items. For example, 4 columns
                        // × 2 rows keeps the first 8.
                        sectionAdapter.updateItems(if (section.type == 1 && section.orientation === Section.Orientation.VERTICAL)
                        section.items.subList(0, minOf(section.items.size, section.columnCount * section.rowCount))
                                else section.items)
            }

            // The composite adapter's items are re-sorted with ItemComparator only on the first
            // load or when an order value changed; otherwise their order is left as it is.
            if (!sectionsLoaded || changed)
            {
                val adapter = recyclerView.compositeAdapter

                adapter.submitItems(ArrayList(adapter.items.sortedWith(ItemComparator())))
            }

            sections = it

            // The first load is what the default state waits for to place the focus.
            if (!sectionsLoaded)
            {
                sectionsSubscription?.invoke()
            }

            sectionsLoaded = true
        })
        
        /* Listen on events */
        disposables.add(EventBus.getDefault().subscribe(RestoreLostTiles::class.java)
        {
        })
        
        disposables.add(EventBus.getDefault().subscribe(RestoreLostSections::class.java)
        {
        })
        
        /* Update state machine */
        stateMachine.getState(null).start()
        
        // The machine's current state is started first, and then the default state is entered.
        stateMachine.transitionTo("state-default", true)
    }
    
    override fun onStop()
    {
        logDebug("LC onStop")
        
        // Enters the disabled state while the subscriptions are still live, then clears them.
        stateMachine.transitionTo("state-disabled", true)
        
        disposables.clear()
        
        super.onStop()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        logDebug("LC onViewCreated")
        
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        
        // The count is read first, and index 0 is removed on every pass. Each removal shifts the
        // rest down, so this clears every existing decoration before the spacing decoration is
        // inserted at index 0.
        val itemDecorationCount = recyclerView.itemDecorationCount
        
        for (i in 0 until itemDecorationCount)
        {
            recyclerView.removeItemDecorationAt(0)
        }
        
        recyclerView.addItemDecoration(EqualSpacesItemDecoration(resources.getDimension(R.dimen.equal_spaces_item_decoration_space).toInt()), 0)
    }
    
    override fun onAttach(context: Context)
    {
        super.onAttach(context)
    }
}
