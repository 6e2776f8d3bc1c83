/*
 * Shows one launcher folder as a dialog and keeps it in step with the database. onCreateView opens
 * a Toothpick scope under the launcher activity, binds this fragment through BindingModule and
 * registers three state classes; onDestroyView removes those states and closes the scope. Each
 * onResume reads the folder uuid from the arguments and starts Room-backed streams. The folder
 * stream sets the title and background, and on an emission where decorated is false it also starts
 * a tile stream that TilesUpdateHandler applies to the grid. onPause hands every subscription to
 * CollectionUtils.unsubscribeAll, and dismissing writes the edited title back through the tile
 * store.
 */
package ca.pelrafen.atvlauncher.screens.launcher.fragment.folder

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity
import ca.pelrafen.tvsupport.widget.SectionalGridView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.launcher.thangmath.R
import app.database.launcher.FolderQueryCallable
import app.database.launcher.LauncherDaoImpl
import app.database.launcher.OptionalFirstRowWithRelationsQuery
import app.database.launcher.TileStore
import app.composite.EqualSpacesItemDecoration
import app.dialog.BindingModule
import app.dialog2.ImageDialogFragment
import folderdialog.FolderDialogScreen
import folderdialog.StateDefault
import folderdialog.StateDisabled
import folderdialog.StateMove
import folderdialog.states
import app.folder.menu.FolderMenuItemClickListener
import app.folder.menu.RuntimeMarker
import app.folder.menu.TilesUpdateHandler
import android.graphics.drawable.ColorDrawable
import app.glide.DialogImageTarget
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.launcher2.Logger2
import app.launcher2.ConsumerDelegate
import model.BackgroundType
import launcher.model.Folder
import toothpick.Toothpick
import app.util.CollectionUtils

/**
 * Dialog built on ImageDialogFragment; views are bound by ButterKnife, and stateMachine and
 * sectionStore are injected from the scope opened in onCreateView.
 */
class FolderDialogFragment : ImageDialogFragment() {
    @BindView(R.id.title_edit_text)
    lateinit var titleEditText: EditText
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: SectionalGridView
    @BindView(R.id.cancel_button)
    lateinit var cancelButton: ImageButton
    @BindView(R.id.menu_button)
    lateinit var menuButton: ImageButton
    @BindView(R.id.empty_folder_linear_layout)
    lateinit var emptyFolderLinearLayout: LinearLayout

    @Inject
    lateinit var stateMachine: FolderDialogScreen
    @Inject
    lateinit var sectionStore: TileStore

    /**
     * Every Rx subscription made in onResume goes here, so onPause can pass the whole list to
     * CollectionUtils.unsubscribeAll.
     */
    val subscriptions: ArrayList<Disposable> = ArrayList()

    /**
     * Read before the grid decoration and tile stream are set up; they run only on a folder
     * emission that finds this false.
     */
    var decorated: Boolean = false

    /**
     * Set by the folder stream; menuButton and onDismiss check isInitialized, so it may still be
     * unset when they run.
     */
    lateinit var folder: Folder

    /**
     * Set by whichever state is current; the dialog's key listener forwards released keys to it,
     * and it returns true when it consumed the key.
     */
    var keyListener: ((event: KeyEvent) -> Boolean)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger2.logDebug("LC onCreateView")
        val root = inflater.inflate(R.layout.fragment_dialog_folder, container) as ViewGroup
        ButterKnife.bind(this, root)
        // Opens the activity scope and a child scope for this fragment; only the child is closed
        // in onDestroyView, so the activity scope outlives the dialog.
        val scope = Toothpick.openScopes(
            LauncherActivity::class.java,
            FolderDialogFragment::class.java
        )
        // Makes this scope the one that holds classes marked with RuntimeMarker, so they last as
        // long as this dialog's scope.
        scope.bindScopeAnnotation(RuntimeMarker::class.java)
        scope.installModules(BindingModule(this))
        Toothpick.inject(this, scope)
        dialog?.setOnKeyListener { _, _, event ->
            // Key events are handled on release only
            return@setOnKeyListener if (event.action == KeyEvent.ACTION_UP) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // The current state's keyListener may take BACK (the move state commits).
                        if (keyListener?.invoke(event) != true) close()
                        true
                    }
                    else -> {
                        // Non-BACK keys go to the state's listener; with no listener this yields
                        // false and the dialog's default handling runs.
                        keyListener?.invoke(event) ?: false
                    }
                }
            } else {
                false
            }
        }
        //region Init state machine

        stateMachine.apply {
            // The state classes are registered by string key; onResume and onDestroyView refer to
            // the same keys, so these names must stay in step.
            states["state-default"] = StateDefault::class.java
            states["state-move"] = StateMove::class.java
            states["state-disabled"] = StateDisabled::class.java
        }

        //endregion
        return root
    }

    override fun onDestroyView() {
        Logger2.logDebug("LC onDestroyView")
        // Undoes the registration from onCreateView before the scope closes, so a new dialog
        // instance can register its own states.
        stateMachine.removeState("state-default")
        stateMachine.removeState("state-move")
        stateMachine.removeState("state-disabled")
        Toothpick.closeScope(FolderDialogFragment::class.java)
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
        val extra = arguments
        if (extra != null) {
            val uuid = extra.getString("uuid")
            if (uuid != null) {
                // Mirrors each state change of the machine onto the grid by state id.
                subscriptions.add(
                    stateMachine.stateChanges.subscribe { state ->
                        recyclerView.setState(state.id)
                    }
                )
                // The cast throws ClassCastException if the injected TileStore is some other
                // implementation, since the query needs its database.
                val folderDao = sectionStore as LauncherDaoImpl
                // One bind argument; Room bind indexes start at 1.
                val folderQuery = RoomSQLiteQuery.acquire("SELECT * FROM `folders` WHERE `uuid`=?", 1)
                folderQuery.bindString(1, uuid)
                // RxRoom re-runs FolderQueryCallable whenever the folders table changes, so every
                // edit to any folder row emits again and repeats the work below.
                subscriptions.add(
                    RxRoom.createFlowable(
                        folderDao.database,
                        arrayOf("folders"),
                        FolderQueryCallable(folderDao, folderQuery)
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { folder ->
                            if (folder != null) {
                                Logger2.logDebug("Folder update event")
                                this.folder = folder as Folder
                                titleEditText.setText(this.folder.title)
                                when (this.folder.folderBackgroundType) {
                                    BackgroundType.DEFAULT, BackgroundType.SOLID_COLOR -> {
                                        val backgroundColor =
                                            this.folder.folderBackgroundColor ?: Color.parseColor("#3c4c6d")
                                        val radius = this.requireActivity().resources
                                            .getDimension(R.dimen.dialog_border_radius)
                                        // Loads a plain colour drawable through Glide so it gets
                                        // the same center crop and rounded corners as an image
                                        // background; the radius float is truncated, e.g. 12.6
                                        // becomes 12.
                                        Glide.with(requireView()).asDrawable()
                                            .load(ColorDrawable(backgroundColor))
                                            .transform(
                                                MultiTransformation(
                                                    CenterCrop(),
                                                    RoundedCorners(
                                                        radius.toInt()
                                                    )
                                                )
                                            )
                                            .into(DialogImageTarget(requireView()))
                                    }
                                    // An IMAGE_URI folder with no image path keeps whatever
                                    // background it had.
                                    BackgroundType.IMAGE_URI -> {
                                        this.folder.folderBackgroundImage?.let { path ->
                                            loadImage(path)
                                        }
                                    }
                                    else -> {
                                    }
                                }
                                // Because the folder stream emits on every change, this flag
                                // decides whether an emission adds another decoration and another
                                // tile subscription.
                                if (!decorated) {
                                    recyclerView.addItemDecoration(
                                        EqualSpacesItemDecoration(
                                            requireContext().resources
                                                .getDimension(R.dimen.equal_spaces_item_decoration_space)
                                                .toInt()
                                        )
                                    )
                                    // Throws if the folder has no uuid; that uuid is the key bound
                                    // into the sections query.
                                    val sectionUuid = this.folder.uuid!!
                                    val sectionDao = sectionStore as LauncherDaoImpl
                                    val sectionQuery =
                                        RoomSQLiteQuery.acquire("SELECT * FROM `sections` WHERE `uuid`=?", 1)
                                    sectionQuery.bindString(1, sectionUuid)
                                    // Any change to one of these five tables re-runs the query,
                                    // and each result is handed through ConsumerDelegate to
                                    // TilesUpdateHandler with this fragment.
                                    subscriptions.add(
                                        RxRoom.createFlowable(
                                            sectionDao.database,
                                            arrayOf("applications", "shortcuts", "folders", "widgets", "sections"),
                                            OptionalFirstRowWithRelationsQuery(sectionDao, sectionQuery)
                                        )
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(
                                                ConsumerDelegate(TilesUpdateHandler(
                                                    this
                                                ), 14)
                                            )
                                    )
                                }
                            }
                        }
                )
                // Runs after both subscriptions exist, so the stateChanges subscriber sees this
                // transition and the grid gets the default state.
                stateMachine.transitionTo("state-default", false)
            }
        }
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
        val displayMetrics = requireContext().resources.displayMetrics

        // Sizes the window from the screen: 1920 by 1080 pixels gives a 1824 by 918 dialog.
        val width = (displayMetrics.widthPixels * .95).toInt()
        val height = (displayMetrics.heightPixels * .85).toInt()
        dialog?.window?.setLayout(
            width, height
        )
        // A transparent window background leaves only the rounded background drawn by the folder
        // stream visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    //region Handlers

    @OnClick(R.id.cancel_button)
    fun close() {
        // Called for the cancel button and for a BACK release that the current state does not
        // consume.
        dismiss()
    }

    @OnClick(R.id.menu_button)
    fun menuButton() {
        // Needs folder to be loaded already; does nothing before the first folder event.
        if (!::folder.isInitialized) return
        val context = requireContext()
        val poppyMenu = PopupMenu(
            context,
            menuButton,
            Gravity.END
        )
        // Item 1 toggles its label on whether the folder has a password; item 2 opens background
        // choice. FolderMenuItemClickListener receives both.
        poppyMenu.menu.add(
            0,
            1,
            1,
            if (folder.password != null) {
                R.string.folder_dialog_remove_password
            } else {
                R.string.folder_dialog_set_password
            }
        )
        poppyMenu.menu.add(
            0,
            2,
            1,
            R.string.folder_dialog_set_background
        )
        poppyMenu.show()
        poppyMenu.setOnMenuItemClickListener(FolderMenuItemClickListener(this))
    }

    //endregion

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without a loaded folder there is no title to save.
        if (!::folder.isInitialized) return
        // Copies the edited title into the folder object and passes it to
        // sectionStore.observeTile, subscribing so that the call's work starts.
        folder.title = titleEditText.text.toString()
        sectionStore
            .observeTile(folder)
            .subscribe()
    }

    /** The folder grid under the name the move callbacks use. */
    fun getGridView(): SectionalGridView = recyclerView

    companion object {
        const val defaultValue = 0
    }
}
