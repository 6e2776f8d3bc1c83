/*
 * Carries a packed color int posted whenever the picked color changes.
 */
package app.tileconfig;

public final class ColorChangedEvent {

    public final int color;

    public ColorChangedEvent(int i) {
        this.color = i;
    }
}
