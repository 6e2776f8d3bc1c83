package app.launcher.menu;

import action.ActionListener;
import launcher.model.Section;

/**
 * "Move" entry of the folder menu (J21, kind 11): closes the sidebar, then selects the folder's
 * section for moving and switches the grid to the move state.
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
        owner.getStateMachine().pop(null).subscribe(() -> {
            owner.prefs.selectForMove(section.uuid).subscribe();
            owner.getStateMachine().setState("state-move", false);
        });
    }
}
