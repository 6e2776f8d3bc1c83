/*
 * Click listener for one shortcut menu entry, chosen by actionType. Types 0, 1 and 2 begin a
 * state-machine transition and subscribe an ItemMenuAction2 to it. Any other value pushes a
 * FolderPickerFragment that carries the shortcut's section and item ids.
 */
package app.launcher.menu;

import android.os.Bundle;

import action.ActionListener;
import app.adjust.StateMachine;
import kotlin.jvm.internal.Intrinsics;
import launcher.model.ShortcutEntity;

public final class ItemActionCallback implements ActionListener {
    public final int actionType;
    public final ShortcutMenuFragment fragment;
    public final ShortcutEntity model;

    @Override
    public final void onClick() {
        final ShortcutMenuFragment fragment = this.fragment;
        final ShortcutEntity model = this.model;
        // The action numbers are shifted: 0 passes 1, which opens the config dialog; 1 passes 2,
        // which asks for delete confirmation; 2 passes 0, which creates a folder.
        switch(this.actionType) {
            case 0:
                fragment.getStateMachine().beginTransition(null).subscribe(new ItemMenuAction2(fragment, model, 1));
                return;
            case 1:
                fragment.getStateMachine().beginTransition(null).subscribe(new ItemMenuAction2(fragment, model, 2));
                return;
            case 2:
                fragment.getStateMachine().beginTransition(null).subscribe(new ItemMenuAction2(fragment, model, 0));
                return;
            default: {
                StateMachine stateMachine = fragment.getStateMachine();
                String sectionUuid = model.getSectionId();
                // The picker needs a section id, so a shortcut without one throws
                // NullPointerException here, before the picker is built.
                Intrinsics.checkNotNull(sectionUuid);
                String itemUuid = model.id;
                FolderPickerFragment picker = new FolderPickerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("arg_section_uuid", sectionUuid);
                bundle.putString("arg_item_uuid", itemUuid);
                picker.setArguments(bundle);
                // Unlike the other cases, the picker is pushed without calling beginTransition
                // first.
                StateMachine.push(stateMachine, picker).subscribe();
                return;
            }
        }
    }

    public ItemActionCallback(ShortcutMenuFragment fragment, ShortcutEntity model, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
        this.model = model;
    }
}
