/*
 * HashMap whose overridden views and size only delegate to HashMap, so it behaves exactly like a
 * plain HashMap.
 */
package app.di;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PassThroughMap extends HashMap<Object, Object> {

    /**
     * One shared instance; it is mutable, so anything put into it is seen by every holder of
     * EMPTY.
     */
    public static final PassThroughMap EMPTY = new PassThroughMap();

    @Override
    public final Set<Map.Entry<Object, Object>> entrySet() {
        return super.entrySet();
    }

    @Override
    public final Set<Object> keySet() {
        return super.keySet();
    }

    @Override
    public final int size() {
        return super.size();
    }

    @Override
    public final Collection<Object> values() {
        return super.values();
    }
}
