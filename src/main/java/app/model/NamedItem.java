/*
 * An item node carrying an optional name, which stays null when none is given.
 */
package app.model;

import app.renderer.ItemNode;

public abstract class NamedItem implements ItemNode {
    public final String name;

    public NamedItem() {
        this(null);
    }

    public NamedItem(String name) {
        this.name = name;
    }
}
