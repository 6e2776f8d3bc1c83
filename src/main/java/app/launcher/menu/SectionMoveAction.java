package app.launcher.menu;

import action.ActionListener;
import app.dialogs.DispatchClickListener;
import launcher.model.Section;

/**
 * "Move" entry of the folder menu (kind 11): like the move entries of the app and shortcut
 * menus, it selects the folder's section for moving and puts the grid in the move state
 * (DispatchClickListener kind 4).
 */
public final class SectionMoveAction implements ActionListener {
    public final Section section;
    public final int kind;
    public final FolderMenuFragment owner;

    public SectionMoveAction(Section section, int kind, FolderMenuFragment owner) {
        this.section = section;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick() {
        new DispatchClickListener(owner, 4, section).onClick(null);
    }
}
