/*
 * Handles clicks on sidebar choice settings and in dialogs. For kind 0 it builds a ListPopupWindow
 * from the setting's option labels. The popup is anchored at the clicked dropdown row, sized to
 * its widest item, and sends item clicks to DropdownItemClickListener. After showing, it
 * highlights the currently selected label. Other kinds close the given Dialog and pass the click
 * on to the wrapped listener.
 */
package sidebar.actions

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.ListPopupWindow
import ca.pelrafen.atvlauncher.screens.sidebar.items.dropdown.DropdownItemClickListener
import ca.pelrafen.atvlauncher.screens.sidebar.items.dropdown.SidebarDropdownAdapter
import ca.pelrafen.atvlauncher.screens.sidebar.items.dropdown.SidebarDropdownViewHolder
import com.launcher.thangmath.R

// kind 0 opens a sidebar dropdown; any other kind dismisses a dialog and forwards the click
class ActionClickListener(
    private val owner: Any,
    private val source: Any,
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (kind) {
            0 -> {
                val setting = owner as ChoiceSetting
                val adapter = source as SidebarDropdownAdapter
                val holder = target as SidebarDropdownViewHolder

                // Only each option's label is shown, so positions in the popup list follow the
                // order of the options.
                val list = setting.options?.map { it.label } as List<String>

                val context = adapter.context
                val listAdapter = ArrayAdapter(
                    context,
                    R.layout.list_item_dropdown,
                    list
                )

                val popupMenu = ListPopupWindow(context, null, R.attr.listPopupWindowStyle, 0)
                popupMenu.setAdapter(listAdapter)
                popupMenu.anchorView = holder.itemView
                popupMenu.setHorizontalOffset(context.resources.getDimension(R.dimen._3sdp).toInt())
                popupMenu.setDropDownGravity(Gravity.END)
                popupMenu.isModal = true
                popupMenu.width = run {
                    // A throwaway FrameLayout serves as the parent, so getView can inflate rows
                    // with proper layout params without attaching them anywhere.
                    val parent = FrameLayout(context)

                    var width = 0
                    var view: View? = null
                    var type = 0
                    var count = 0

                    // UNSPECIFIED specs let each row report its natural width, unconstrained by
                    // any parent.
                    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

                    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    val itemCount = listAdapter.count
                    while (count < itemCount) {
                        val positionType = listAdapter.getItemViewType(count)
                        // A row view is reused only while the view type stays the same; a change
                        // of type resets it to null, so getView inflates a matching view.
                        if (positionType != type) {
                            type = positionType
                            view = null
                        }
                        view = listAdapter.getView(count, view, parent)
                        view.measure(widthMeasureSpec, heightMeasureSpec)
                        val itemWidth = view.measuredWidth
                        // The popup width is the widest row: rows of 120, 200 and 150 pixels give
                        // 200, and an empty list gives 0.
                        if (itemWidth > width) {
                            width = itemWidth
                        }
                        count++
                    }

                    width
                }

                popupMenu.height = ViewGroup.LayoutParams.WRAP_CONTENT

                popupMenu.setListSelector(AppCompatResources.getDrawable(context, R.drawable.list_selector_background))

                popupMenu.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.popup_menu_background))

                popupMenu.setOnItemClickListener(DropdownItemClickListener(setting, popupMenu, holder))

                popupMenu.show()

                // The list view exists only once the popup is shown, so the selection is set after
                // show; indexOfFirst yields -1 when no label equals the selected value.
                val index = list.indexOfFirst { it == setting.selected }

                popupMenu.listView?.setSelection(index)
            }
            else -> {
                val dialog = source as Dialog
                val listener = target as View.OnClickListener
                // The dialog is dismissed before the forwarded click runs, so the handler acts
                // with the dialog already closing.
                dialog.dismiss()
                listener.onClick(it)
            }
        }
    }
}
