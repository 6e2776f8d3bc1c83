package app.room;

import java.util.concurrent.Callable;

/** A count query (such as FirstIntQuery) handed to an Rx source: runs it when called. */
public final class RoomCallable implements Callable<Integer> {
    public final Callable<Integer> query;

    public RoomCallable(Callable<Integer> query) {
        this.query = query;
    }

    @Override
    public Integer call() throws Exception {
        return query.call();
    }
}
