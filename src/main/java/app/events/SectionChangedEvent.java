package app.events;

import launcher.model.Section;

/** Bus event of the section menu: a property of {@link #section} changed (live preview). */
public final class SectionChangedEvent {
    public final Section section;

    public SectionChangedEvent(Section section) {
        this.section = section;
    }
}
