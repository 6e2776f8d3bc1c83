/*
 * Shows a side menu as a dialog pinned near the bottom-right corner and swaps child fragments into
 * its content area. Navigation runs through SidebarViewModel, whose fragment, back-press and close
 * LiveData drive showFragment, handleBackPress and dismiss. Each shown fragment is pushed onto the
 * child back stack, and handleBackPress pops until one entry is left, then closes the dialog.
 */
package app.sidebar2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.launcher.thangmath.R
import app.dialog2.ImageDialogFragment
import app.folder.menu.FolderKeyListener
import app.launcher2.Logger2

open class SidebarMenuFragment : ImageDialogFragment() {

  companion object {
    const val ZERO_VALUE = 0
  }

  /**
   * Assigned in onCreateView; calling setTitle before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var view : ViewGroup

  // The fragment itself is the store owner the view model is scoped to.
  val viewModel: SidebarViewModel by lazy {
    ViewModelProvider(this)[SidebarViewModel::class.java]
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?) : View {
    Logger2.logDebug("LC onCreateView")
    // With the two-argument inflate, the result is container itself when container is non-null,
    // and the inflated root otherwise; either is cast to ViewGroup.
    val view = inflater.inflate(R.layout.dialog_sidebar_menu, container)
    this.view = view as ViewGroup
    return this.view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val displayMetrics = resources.getDisplayMetrics();
    // Offsets are 5% of the screen, measured from the END and BOTTOM edges set below; on a
    // 1920×1080 display x is 96 and y is 54.
    val x = (0.05 * (displayMetrics.widthPixels)).toInt()
    val y = (0.05 * (displayMetrics.heightPixels)).toInt()
    val lp = dialog?.window?.attributes;
    lp?.x = x;
    lp?.y = y;
    lp?.gravity = Gravity.END or Gravity.BOTTOM
    lp?.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    // Written back so the window applies the changes; if the dialog or its window is null, nothing
    // changes.
    dialog?.window?.attributes = lp;
    dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


    // The fragment is the lifecycle owner, so updates stop once it is destroyed.
    viewModel.fragmentLiveData.observe(this, {
      showFragment(it)
    })
    viewModel.backPressLiveData.observe(this, {
      handleBackPress()
    })
    viewModel.closeLiveData.observe(this, {
      dismiss()
    })
    dialog?.setOnKeyListener(FolderKeyListener(this, 2))
    super.onViewCreated(view, savedInstanceState)
  }

  fun handleBackPress() {
    Logger2.logDebug("onBackPressed")
    Logger2.logDebug("processBackAction")
    val fm = childFragmentManager
    // showFragment puts even the first fragment on the back stack, so with one entry left the
    // dialog is dismissed instead of popping back to an empty content area.
    if (fm.backStackEntryCount > 1) {
      Logger2.logDebug("processBackAction fm.popBackStack()")
      fm.popBackStack()
    } else {
      Logger2.logDebug("processBackAction onClose()")
      dismiss()
    }
  }

  fun showFragment(fragment: Fragment?) {
    // A null fragment is ignored and the current content stays.
    if (fragment == null) {
      return
    }
    val fm = childFragmentManager
    val fragmentTransaction = fm.beginTransaction()
    // The first pair plays when a fragment is pushed, the second pair when it is popped.
    fragmentTransaction.setCustomAnimations(R.animator.sidebar_left_in, R.animator.sidebar_left_out, R.animator.sidebar_right_in, R.animator.sidebar_right_out)
    fragmentTransaction.replace(R.id.menu_content, fragment, null)
    fragmentTransaction.addToBackStack(null)
    // This commits even after state is saved, so it does not throw, but the change can be lost if
    // the state is restored.
    fragmentTransaction.commitAllowingStateLoss()
  }

  fun setTitle(title: String?) {
    // The safe call leaves the title unchanged when the layout has no title view.
    view.findViewById<TextView>(R.id.title)?.text = title
  }
}
