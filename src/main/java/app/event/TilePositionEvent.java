package app.event;

/** Bus event of the widget position dialog: the widget {@link #id} moved to x / y. */
public final class TilePositionEvent {
    public final String id;
    public final int x;
    public final int y;

    public TilePositionEvent(String id, int x, int y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }
}
