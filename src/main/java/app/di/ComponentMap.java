/*
 * Map from string keys to arbitrary objects, annotated with ApplicationScope for injection.
 */
package app.di;

import java.util.HashMap;

@ApplicationScope
public final class ComponentMap extends HashMap<String, Object> {

    public ComponentMap() {
        new HashMap<>();
    }
}
