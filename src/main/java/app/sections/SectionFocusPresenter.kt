/*
 * Applies and removes the highlighted look of a section row while the "state-move" state is
 * active. Both callbacks cast the holder to SectionViewHolder and compare its Section with the
 * focused item held by the FocusedStateMachine taken from the ManageSectionsDialog injection
 * scope. Only the matching row is scaled, selected and given a visible indicator, and onDetached
 * undoes exactly those changes.
 */
package app.sections

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import toothpick.Toothpick as DependencyInjector
import toothpick.Scope as InjectionScope
import insets.InsetsHelper
import app.diff.ManageSectionsDialog
import launcher.model.Section
import app.renderer.ItemRenderer
import app.renderer.RendererViewHolder
import app.sections.state.FocusedStateMachine

class SectionFocusPresenter(context: Context) :
    ItemRenderer.HolderListener<RendererViewHolder>(context) {

    /**
     * Resolved once when the presenter is built, so onAttached and onDetached both read
     * focusedItem from this one instance.
     */
    val sectionStore = (DependencyInjector.openScope(ManageSectionsDialog::class.java) as InjectionScope)
            .get(FocusedStateMachine::class.java)

    override fun matches(stateId: String) = "state-move" == stateId

    override fun onAttached(holder: RendererViewHolder) {
        val container = (holder as SectionViewHolder)
        val content = container.content as LinearLayout
        val section = container.item as Section
        // Set on every row, focused or not, so a row's drawable state stops following its
        // children; onDetached sets it back to true for all rows.
        content.addStatesFromChildren = false
        if (sectionStore.focusedItem == section) {
            // Width grows by 2% and height by 10%, so a 300×60 px row draws at about 306×66 px.
            content.scaleX = 1.02f
            content.scaleY = 1.1f
            content.isSelected = true
            container.indicator.visibility = View.VISIBLE
            InsetsHelper.ViewScaler.setScale(content, 1.1f)
        }
    }

    override fun onDetached(holder: RendererViewHolder) {
        val container = (holder as SectionViewHolder)
        val content = container.content as LinearLayout
        val section = container.item as Section
        content.addStatesFromChildren = true
        if (sectionStore.focusedItem == section) {
            content.scaleX = 1.0f
            content.scaleY = 1.0f
            content.isSelected = false
            // Focus goes back to the row that was highlighted, after its scale and selection are
            // reset.
            content.requestFocus()
            container.indicator.visibility = View.GONE
            InsetsHelper.ViewScaler.setScale(content, 1.0f)
        }
    }
}
