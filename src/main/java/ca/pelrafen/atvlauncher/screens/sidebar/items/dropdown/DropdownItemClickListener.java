/*
 * Handles a pick in a sidebar dropdown popup: the chosen ChoiceItem's label becomes both the
 * setting's value and the row's value text, the setting's listener hears of the choice, and the
 * popup then closes.
 */
package ca.pelrafen.atvlauncher.screens.sidebar.items.dropdown;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import androidx.appcompat.widget.ListPopupWindow;

import sidebar.actions.ChoiceItem;
import sidebar.actions.ChoiceSetting;
import sidebar.actions.SettingsListener;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final ChoiceSetting model;
    public final ListPopupWindow dialog;
    public final SidebarDropdownViewHolder holder;

    public DropdownItemClickListener(ChoiceSetting model, ListPopupWindow dialog, SidebarDropdownViewHolder holder) {
        this.model = model;
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final ChoiceSetting model = this.model;
        final ListPopupWindow dialog = this.dialog;
        final SidebarDropdownViewHolder holder = this.holder;

        // position indexes model.choices directly, so the popup must list choices in the same
        // order; a null list or null entry leaves the model and row unchanged.
        ArrayList<ChoiceItem> choiceItems = model.choices;
        ChoiceItem choice;
        if (choiceItems != null && (choice = choiceItems.get(position)) != null) {
            // The model changes before the callback, so the listener already sees the new
            // value.
            String value = model.value = choice.label;
            holder.value.setText(value);
            SettingsListener callback = model.listener;
            if (callback != null) {
                callback.onItemSelected(choice);
            }
        }

        // Reached on every click, so the popup closes even when no choice was applied.
        dialog.dismiss();
    }

}
