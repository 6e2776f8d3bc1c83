package app.renderer;

/** A TV-input tile as a list item. */
public class InputTileItem extends TileItem {
    public String inputId;
    public int portNumber;

    public String getInputId() {
        return inputId;
    }
}
