/*
 * Pair of strings posted on the bus; FileBrowserFragment subscribes to this event type.
 */
package app.tileconfig;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
