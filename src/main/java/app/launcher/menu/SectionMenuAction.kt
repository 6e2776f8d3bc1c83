package app.launcher.menu

import actions.ClickAction
import com.launcher.thangmath.R
import app.dialog2.ConfirmationDialog
import entity.Section
import app.dialog2.InputStringDialog
import menu.ToggleListener
import options.OptionItem
import options.OptionListener

/**
 * One instance per menu entry, and type picks its behaviour. Toggles: 0 sets visibility, others
 * set showTitle. Dialogs: 2 renames, others confirm removal. Options: 3 sets orientation, others
 * set sort mode.
 */
class SectionMenuAction(
    section: Section?,
    fragment: SectionMenuFragment,
    type: Int
) : ClickAction, ToggleListener, OptionListener {
    val target: Section?
    val owner: SectionMenuFragment
    val type: Int

    init {
        target = section
        owner = fragment
        this.type = type
    }

    /**
     * Same as the primary constructor, with fragment and section given in the other order.
     */
    constructor(
        fragment: SectionMenuFragment,
        section: Section?,
        type: Int
    ) : this(section, fragment, type)

    override fun showDialog() {
        when (type) {
            2 -> {
                val dialog = InputStringDialog(owner.requireActivity())
                dialog.setTitle(R.string.dialog_update_item_title)
                val binding = dialog.binding
                binding.inputView.setHint(R.string.dialog_update_item_title_hint)
                // Renaming needs a section; a null target throws here.
                binding.inputView.setText(target!!.title)
                dialog.onConfirm =
                    RenameCallback(target, owner)
                dialog.show()
            }

            else -> {
                val dialog = ConfirmationDialog(owner.requireActivity())
                // Without a section the confirmation keeps its existing message.
                if (target != null) {
                    val message = dialog.context.getString(
                        R.string.manage_sections_remove_section_confirmation_message,
                        target.title
                    )
                    dialog.binding.message.text = message
                }
                dialog.section = target
                dialog.show()
            }
        }
    }

    override fun onOptionSelected(option: OptionItem) {
        val optionValue = option.value
        when (type) {
            3 -> {
                // The option value must match the type, an orientation for 3 and a sorting order
                // otherwise, or the cast fails.
                target!!.orientation = optionValue as Section.Orientation
                owner.sectionStore().update(target).z()
            }

            else -> {
                target!!.sortMode = optionValue as Section.SortingOrder
                owner.sectionStore().update(target).z()
            }
        }
    }

    override fun onToggle(checked: Boolean) {
        when (type) {
            0 -> {
                target!!.visible = checked
                val store = owner.sectionStore().update(target)
                // Only the visibility change passes the stored update on to
                // SectionVisibilityCallback together with the new state.
                val observed = r6.f_2(store, j6.a_2.a())
                val updater = SectionVisibilityCallback(
                    target, owner, checked
                )
                val noOp = o6.a_2.d
                r6.g_2(observed, noOp, noOp, updater).z()
            }

            else -> {
                target!!.showTitle = checked
                owner.sectionStore().update(target).z()
            }
        }
    }
}
