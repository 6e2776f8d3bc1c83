package app.launcher.menu;

import android.os.Bundle;

import action.ActionListener;
import app.adjust.StateMachine;

/**
 * "Create shortcut" entry of the shortcut tile menu: opens the create-shortcut menu for the
 * section of the focused shortcut (argument "arg_section_uuid").
 */
public final class CreateShortcutAction implements ActionListener {
    public final ShortcutMenuFragment owner;
    public final String sectionUuid;

    public CreateShortcutAction(ShortcutMenuFragment owner, String sectionUuid) {
        this.owner = owner;
        this.sectionUuid = sectionUuid;
    }

    @Override
    public void onClick() {
        CreateShortcutFragment fragment = new CreateShortcutFragment();
        Bundle arguments = new Bundle();
        arguments.putString("arg_section_uuid", sectionUuid);
        fragment.setArguments(arguments);
        StateMachine.push(owner.getStateMachine(), fragment).subscribe();
    }
}
