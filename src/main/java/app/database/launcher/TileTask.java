/*
 * Wraps a TileStore.moveTile call as an RxJava Action; SectionDispatchTask's kind 3 builds one
 * with position -1 and runs it on the io scheduler.
 */
package app.database.launcher;

import kotlin.jvm.internal.Intrinsics;
import launcher.model.Tile;

public final class TileTask implements io.reactivex.functions.Action {
    public final TileStore store;
    public final Tile tile;
    public final String sectionUuid;
    public final int position;

    public TileTask(TileStore store, Tile tile, String sectionUuid, int position) {
        this.store = store;
        this.tile = tile;
        this.sectionUuid = sectionUuid;
        this.position = position;
    }

    @Override
    public final void run() {
        TileStore tileStore = this.store;
        Intrinsics.checkNotNullParameter(tileStore, "this$0");
        Tile tile = this.tile;
        Intrinsics.checkNotNullParameter(tile, "$tile");
        // Only the store and tile are null-checked; the section uuid and position go through as
        // given.
        String uuid = sectionUuid;
        tileStore.moveTile(tile, uuid, position);
    }
}
