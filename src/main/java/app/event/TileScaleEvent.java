package app.event;

/** Bus event of the widget scale dialog: the widget {@link #id} has a new scale. */
public final class TileScaleEvent {
    public final String id;
    public final int scale;

    public TileScaleEvent(String id, int scale) {
        this.id = id;
        this.scale = scale;
    }
}
