/*
 * A Kotlin one-argument callback: it writes the new title into the section, passes the section to
 * the store's observeSectionLayout and subscribes.
 */
package app.launcher.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import launcher.model.Section;

public final class RenameCallback extends Lambda implements Function1 {
    public final Section model;
    public final SectionMenuFragment fragment;

    public final void invoke(String title) {
        this.model.title = title;
        this.fragment.getSectionStore().observeSectionLayout(this.model).subscribe();
    }

    @Override
    public Object invoke(Object p1) {
        // Bridge for Function1's erased signature: it casts the argument to String and returns
        // Unit.
        this.invoke((String)p1);
        return Unit.INSTANCE;
    }

    public RenameCallback(Section model, SectionMenuFragment fragment) {
        super(1);
        this.model = model;
        this.fragment = fragment;
    }
}
