/*
 * Hosts a side menu as a dialog, swapping child fragments into its sidebar content area with slide
 * animations and a child back stack. Event bus subscriptions for BaseColorFragment's shown and
 * hidden events are made in onCreate and disposed in onDetach, so they last for the whole
 * attachment, not just the view. Back handling pops the child stack while more than one entry
 * remains and otherwise closes through onClose, which subclasses may override.
 */
package app.sidemenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dialog2.ImageDialogFragment
import app.bus.EventBus
import app.folder.menu.FolderKeyListener
import app.launcher2.Logger2
import io.reactivex.disposables.Disposable as Subscription
import app.util.CollectionUtils
import app.widget.actions.WidgetClickHandler
import com.launcher.thangmath.R

open class SideMenuFragment : ImageDialogFragment() {
    private val subscriptions: MutableList<Subscription> = mutableListOf()
    private var titleView: TextView? = null
    private var contentContainer: RelativeLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug("LC onCreate")

        super.onCreate(savedInstanceState)

        val eventBus = EventBus.getInstance()
        // Each event type gets its own handler, built with this fragment and a distinct integer (0
        // for shown, 1 for hidden).
        subscriptions.add(
            eventBus.subscribe(
                BaseColorFragment.ShownEvent::class.java,
                SideMenuEventHandler(this, 0)
            )
        )
        subscriptions.add(
            eventBus.subscribe(
                BaseColorFragment.HiddenEvent::class.java,
                SideMenuEventHandler(this, 1)
            )
        )
    }

    /**
     * Final so subclasses keep this layout; onViewCreated expects title, content_container and
     * cancel_button in it.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger2.logDebug("LC onCreateView")
        return inflater.inflate(
            R.layout.dialog_fragment_side_menu,
            container
        ) as ViewGroup
    }

    override fun onDetach() {
        Logger2.logDebug("LC onDetach")
        CollectionUtils.unsubscribeAll(subscriptions)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug("LC onViewCreated")

        super.onViewCreated(view, savedInstanceState)

        titleView = requireView().findViewById(R.id.title)

        contentContainer = requireView().findViewById(R.id.content_container)

        requireView()
            .findViewById<ImageButton>(R.id.cancel_button)
            ?.also {
                it.setOnClickListener(
                    WidgetClickHandler(
                        11,
                        this
                    )
                )
            }

        dialog?.setOnKeyListener(FolderKeyListener(this, 3))
    }

    fun addContent(view: View) {
        // Throws NullPointerException if called before onViewCreated or if the layout lacks
        // content_container.
        contentContainer!!.addView(view)
    }

    open fun onBackPressed() {
        Logger2.logDebug("onBackPressed")
        processBackAction()
    }

    private fun processBackAction() {
        Logger2.logDebug("processBackAction")

        val fm = childFragmentManager

        // The first page shown is the menu's root, so back closes the menu rather than leaving the
        // content empty. Example: after two showContent calls the count is 2 and back pops to the
        // first page; at 1, back calls onClose.
        if (fm.backStackEntryCount > 1) {
            Logger2.logDebug("processBackAction fm.popBackStack()")
            fm.popBackStack()
        } else {
            Logger2.logDebug("processBackAction onClose()")
            onClose(force = false, isSystemAction = false)
        }
    }

    fun showContent(fragment: Fragment?) {

        // A null fragment starts no transaction and leaves the back stack unchanged.
        if (fragment == null) {
            return
        }

        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.animator.sidebar_left_in,
            R.animator.sidebar_left_out,
            R.animator.sidebar_right_in,
            R.animator.sidebar_right_out
        )
        transaction.replace(R.id.sidebar_content, fragment, null)
        // Every shown fragment adds one back stack entry, and processBackAction counts these
        // entries.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /** Closes the side menu; force and isSystemAction tell subclasses why it closes. */
    open fun onClose(force: Boolean, isSystemAction: Boolean) {
        Logger2.logDebug("onClose force=$force system=$isSystemAction")
        // Allowing state loss lets the menu close even after its state has been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
