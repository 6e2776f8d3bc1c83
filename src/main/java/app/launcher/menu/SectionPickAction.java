package app.launcher.menu;

import action.ActionListener;
import app.adjust.StateMachine;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import kotlin.jvm.internal.Intrinsics;
import launcher.model.Section;
import launcher.model.Tile;

/**
 * One entry of the section picker: like a folder entry of FolderPickerFragment, a click first
 * leaves the menu state and then moves the tile into the picked section (SectionTileTask mode 0).
 */
public final class SectionPickAction implements ActionListener {
    public final SectionPickerFragment owner;
    public final Tile tile;
    public final Section section;
    public final String sourceSectionUuid;

    public SectionPickAction(SectionPickerFragment owner, Tile tile, Section section, String sourceSectionUuid) {
        this.owner = owner;
        this.tile = tile;
        this.section = section;
        this.sourceSectionUuid = sourceSectionUuid;
    }

    @Override
    public final void onClick() {
        StateMachine stateMachine = owner.stateMachine;
        if (stateMachine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateMachine");
            throw null;
        }
        stateMachine.d(null).subscribe(new CallbackCompletableObserver(new SectionTileTask(tile, owner, section, sourceSectionUuid)));
    }
}
