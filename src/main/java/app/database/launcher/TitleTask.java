/*
 * Wraps a TileStore.addSection call as an RxJava Action, keeping the title and integer value in
 * final fields until run.
 */
package app.database.launcher;

import kotlin.jvm.internal.Intrinsics;

public final class TitleTask implements io.reactivex.functions.Action {
    public final TileStore store;
    public final String title;
    public final int value;

    public TitleTask(TileStore store, String title, int value) {
        this.store = store;
        this.title = title;
        this.value = value;
    }

    @Override
    public final void run() {
        TileStore tileStore = this.store;
        Intrinsics.checkNotNullParameter(tileStore, "this$0");
        String title = this.title;
        Intrinsics.checkNotNullParameter(title, "$title");
        // A null title fails the check above with NullPointerException before addSection is
        // reached.
        tileStore.addSection(title, value);
    }
}
