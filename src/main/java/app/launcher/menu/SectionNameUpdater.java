/*
 * Kotlin one-argument function that sets the section's title to the received value, cast to
 * String, then saves the section by subscribing to observeSectionLayout on the owner's store.
 */
package app.launcher.menu;

import launcher.model.Section;

public final class SectionNameUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Section section;
    public final SectionMenuFragment2 owner;

    public SectionNameUpdater(Section section, SectionMenuFragment2 fragment) {
        super(1);
        this.section = section;
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        section.title = (String) obj;
        owner.getSectionStore().observeSectionLayout(section).subscribe();
        return kotlin.Unit.INSTANCE;
    }
}
