/*
 * Handles menu callbacks for one launcher section, with the type value choosing what a click,
 * choice or switch does. Each change writes a field on the Section and then subscribes to
 * observeSectionLayout on the owner's section store. Only visibility changes react to that stream
 * completing.
 */
package app.launcher.menu

import action.ActionListener
import com.launcher.thangmath.R
import app.dialogs.ManageSectionsDialog as ConfirmationDialog
import launcher.model.Section
import app.dialog2.InputStringDialog
import toggle.SwitchListener
import sidebar.actions.ChoiceItem
import sidebar.actions.SettingsListener

class SectionMenuAction(
    section: Section?,
    fragment: SectionMenuFragment,
    type: Int
) : ActionListener, SwitchListener, SettingsListener {
    val target: Section?
    val owner: SectionMenuFragment
    val type: Int

    init {
        target = section
        owner = fragment
        this.type = type
    }

    /**
     * Same as the primary constructor, with the fragment and section arguments swapped.
     */
    constructor(
        fragment: SectionMenuFragment,
        section: Section?,
        type: Int
    ) : this(section, fragment, type)

    override fun onClick() {
        // Type 2 opens a text dialog prefilled with the section title and passes the entered text
        // to RenameCallback; any other type opens ManageSectionsDialog for this section.
        when (type) {
            2 -> {
                val dialog = InputStringDialog(owner.requireActivity())
                dialog.setTitle(R.string.dialog_update_item_title)
                val binding = dialog.binding
                binding.inputView.setHint(R.string.dialog_update_item_title_hint)
                binding.inputView.setText(target!!.title)
                dialog.onConfirm =
                    RenameCallback(target, owner) as (String) -> Unit
                dialog.show()
            }

            else -> {
                val dialog = ConfirmationDialog(owner.requireActivity())
                // With no section, the dialog keeps its default message and its section is set to
                // null.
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

    override fun onItemSelected(option: ChoiceItem<*>) {
        val optionValue = option.value
        when (type) {
            // Type 3 reads the choice as an orientation; any other type reads it as a sort mode,
            // and a value of the other kind throws ClassCastException.
            3 -> {
                target!!.orientation = optionValue as Section.Orientation
                owner.sectionStore.observeSectionLayout(target).subscribe()
            }

            else -> {
                target!!.sortMode = optionValue as Section.SectionSortMode
                owner.sectionStore.observeSectionLayout(target).subscribe()
            }
        }
    }

    override fun onCheckedChanged(checked: Boolean) {
        when (type) {
            0 -> {
                target!!.visible = checked
                val store = owner.sectionStore.observeSectionLayout(target)
                val observed = store.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // SectionVisibilityCallback gets the new checked state and runs on the main thread
                // only after the layout update completes.
                val updater = SectionVisibilityCallback(
                    target, owner, checked
                )
                observed.doOnComplete(updater).subscribe()
            }

            else -> {
                target!!.showTitle = checked
                owner.sectionStore.observeSectionLayout(target).subscribe()
            }
        }
    }
}
