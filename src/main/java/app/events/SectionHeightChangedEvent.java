package app.events;

import launcher.model.Section;

/** Bus event of the section menu: the height of {@link #section} changed (live preview). */
public final class SectionHeightChangedEvent {
    public final Section section;

    public SectionHeightChangedEvent(Section section) {
        this.section = section;
    }
}
