package app.launcher.menu;

import app.bus.EventBus;
import app.events.SectionChangedEvent;
import io.reactivex.functions.Action;
import launcher.model.Section;

/**
 * Runs after the "show section" switch of the section menu was stored: tells the grid that the
 * section changed, so it shows or hides it at once.
 */
public final class SectionVisibilityCallback implements Action {
    public final Section target;
    public final SectionMenuFragment owner;
    public final boolean checked;

    public SectionVisibilityCallback(Section target, SectionMenuFragment owner, boolean checked) {
        this.target = target;
        this.owner = owner;
        this.checked = checked;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new SectionChangedEvent(target));
    }
}
