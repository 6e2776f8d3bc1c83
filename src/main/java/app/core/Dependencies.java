/*
 * Maps each class to one object; put replaces any earlier entry, and get returns null when none is
 * stored.
 */
package app.core;

import java.util.HashMap;

/**
 * Objects the ComponentHolder keeps, one per type.
 */
public final class Dependencies {
    public final HashMap<Class<?>, Object> instances = new HashMap<>();

    public <T> void put(Class<T> type, T instance) {
        instances.put(type, instance);
    }

    public <T> T get(Class<T> type) {
        return type.cast(instances.get(type));
    }
}
