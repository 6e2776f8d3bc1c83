/*
 * Shows the launcher's sections in a single-column sectional grid, with an "add section" item
 * always appended last. onCreateView inflates the layout, opens a Toothpick scope and injects the
 * store and state machine, registers two named states and builds the adapter. onResume subscribes
 * to state changes and to the store's section stream, then enters the default state; onPause
 * disposes those subscriptions. onDestroyView removes the states and closes the scope, so the
 * lateinit fields are only usable between view creation and view destruction.
 */
package app.diff

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.dialog.BindingModule
import app.dialog2.ImageDialogFragment
import app.adapter.VerticalSectionAdapter
import app.database.launcher.TileStore
import app.folder.menu.FolderKeyListener
import toothpick.Toothpick
import app.launcher2.Logger2
import io.reactivex.disposables.Disposable as Subscription
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.sections.AddSectionItem
import app.sections.AddSectionRenderer
import app.sections.SectionFocusPresenter
import app.sections.SectionListAdapter
import app.sections.state.FocusedStateMachine
import app.sections.state.SectionStatePresenter
import app.sections.state.StateMoveState
import app.util.CollectionUtils
import app.widget.actions.WidgetClickHandler
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity
import ca.pelrafen.tvsupport.widget.SectionalGridView
import com.launcher.thangmath.R

class ManageSectionsDialog : ImageDialogFragment() {
    /**
     * Set by Toothpick.inject in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sectionStore: TileStore
    lateinit var stateMachine: FocusedStateMachine
    lateinit var recyclerView: SectionalGridView
    private lateinit var closeButton: Button
    @JvmField var keyHandler: ((KeyEvent) -> Boolean)? = null
    private val sectionAdapter = VerticalSectionAdapter()

    /** The section list's adapter, under the name the reorder callback (app.list.ReorderCallback) reads. */
    @JvmField val adapter: VerticalSectionAdapter = sectionAdapter
    /**
     * Filled in onResume and disposed in onPause, so a paused dialog gets no state or section
     * updates.
     */
    private val subscriptions = mutableListOf<Subscription>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Logger2.logDebug("LC onCreateView")

        val result = inflater
            .inflate(
                R.layout.fragment_dialog_manage_sections,
                container
            ) as ViewGroup

        recyclerView = result.findViewById<SectionalGridView>(R.id.recycler_view)!!

        closeButton = result.findViewById<Button>(R.id.close_button)!!

        // The dialog's scope opens as a child of LauncherActivity's scope; inject runs last so
        // BindingModule's bindings exist when the fields are filled, and the scope stays open
        // until onDestroyView.
        LauncherActivity::class.java
            .run { Toothpick.openScopes(this, ManageSectionsDialog::class.java) }
            .also { it.bindScopeAnnotation(Marker::class.java) }
            .also { it.installModules(BindingModule(this)) }
            .also { Toothpick.inject(this, it) }

        // With no dialog, for example when the fragment is embedded rather than shown as a dialog,
        // the safe call skips the key listener.
        dialog?.setOnKeyListener(
            FolderKeyListener(
                this,
                1
            )
        )

        // These keys must match the names used by transitionTo in onResume and removeState in
        // onDestroyView.
        stateMachine
            .run {
                mStateClasses.put(
                    "state-default",
                    SectionStatePresenter::class.java
                )

                mStateClasses.put(
                    "state-move",
                    StateMoveState::class.java
                )
            }

        // A span count of 1 gives one section per row; refreshSpanCounts is called only after
        // spanCount is set.
        sectionAdapter
            .apply {
                key = "section-adapter"
                setItemDiffer(ItemDiffCallback(0))
                spanCount = 1
                refreshSpanCounts()
                // The section renderer carries the focus presenter
                val sectionRenderer = SectionListAdapter(requireContext())
                // The focus presenter is attached before the renderer is registered.
                sectionRenderer.holders.add(SectionFocusPresenter(requireContext()))
                registerRenderer(sectionRenderer)
                registerRenderer(AddSectionRenderer(requireContext()))
            }
            .also { recyclerView.addSectionAdapter(it) }

        closeButton
            .setOnClickListener(
                WidgetClickHandler(
                    5,
                    this
                )
            )

        return result
    }

    override fun onDestroyView() {
        Logger2.logDebug("LC onDestroyView")

        // Undoes the registrations from onCreateView so a recreated view can register them again.
        stateMachine.removeState("state-default")
        stateMachine.removeState("state-move")

        // Releases the injected instances; the next onCreateView opens a fresh scope and injects
        // again.
        Toothpick.closeScope(ManageSectionsDialog::class.java)

        super.onDestroyView()
    }

    override fun onPause() {
        Logger2.logDebug("LC onPause")

        CollectionUtils.unsubscribeAll(subscriptions)

        super.onPause()
    }

    override fun onResume() {
        Logger2.logDebug("LC onResume")

        super.onResume()

        stateMachine
            .stateChanges
            .subscribe { state -> recyclerView.setState(state.id) }
            .also { subscriptions.add(it) }

        // The cast throws ClassCastException if the injected TileStore is another implementation.
        // The query runs on the io scheduler, and results arrive on the main thread because
        // updateItems touches the adapter. Example: sections of types 1, 3 and 2 become [type 1,
        // type 2, AddSectionItem].
        sectionStore
            .let { it as app.database.launcher.LauncherDaoImpl }.observeAllSections()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                // Sections of type 3 are left out; the "add section" item goes last
                items
                    .run { filter { model -> model.type != 3 } }
                    .run { mutableListOf<Any>().also { it.addAll(this) } }
                    .also { list -> list.add(AddSectionItem()) }
                    .also { list -> sectionAdapter.updateItems(list as List<app.renderer.ItemNode>) }
            }
            .also { subscriptions.add(it) }

        // Both subscriptions already exist here, so the grid observer is in place when the default
        // state is entered.
        stateMachine.transitionTo("state-default", uniqueStackTracer = false)
    }

    override fun onStart() {
        Logger2.logDebug("LC onStart")

        super.onStart()
    }

    override fun onStop() {
        Logger2.logDebug("LC onStop")

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug("LC onViewCreated")

        super.onViewCreated(view, savedInstanceState)

        // context!! throws if the fragment is detached; onViewCreated runs while it is attached.
        context!!
            .resources
            .displayMetrics
            .run {
                // Example: a 1920x1080 display gives 1824.0 by 918.0, and toInt truncates any
                // fraction, giving a 1824x918 window.
                val width = widthPixels * 0.95
                val height = heightPixels * 0.85

                val params = Pair(width.toInt(), height.toInt())

                val window = dialog?.window

                window?.setLayout(params.first, params.second)
            }

    }

    companion object {
        const val DEFAULT_POSITION = 0
        const val defaultValue = 0
    }
}
