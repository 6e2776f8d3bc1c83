/*
 * Wraps one TileStore.addTile call as an RxJava Action, so the tile insert can be deferred and run
 * on a scheduler. The title, subtitle, section uuid and flags are held in final fields until run.
 */
package app.database.launcher;

import kotlin.jvm.internal.Intrinsics;

public final class SectionTask implements io.reactivex.functions.Action {
    public final TileStore store;
    public final String title;
    public final String subtitle;
    public final String sectionUuid;
    public final int flags;

    public SectionTask(TileStore store, String title, String subtitle, String sectionUuid, int flags) {
        this.store = store;
        this.title = title;
        this.subtitle = subtitle;
        this.sectionUuid = sectionUuid;
        this.flags = flags;
    }

    @Override
    public final void run() {
        TileStore tileStore = this.store;
        Intrinsics.checkNotNullParameter(tileStore, "this$0");
        String title = this.title;
        Intrinsics.checkNotNullParameter(title, "$title");
        String uuid = sectionUuid;
        Intrinsics.checkNotNullParameter(uuid, "$sectionUuid");
        // title and sectionUuid are checked for null first, but subtitle is passed unchecked, so
        // it may be null.
        tileStore.addTile(title, subtitle, uuid, flags);
    }
}
