package app.database.launcher;

import d7.a_2;
import r6.d;
import r6.h_2;
import x5.FieldNamingPolicy;
import x5.Gson;
import x5.LongSerializationPolicy;
import x5.ToNumberPolicy;
import z5.Excluder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One Gson instance is built per dao, and every value passed to putAsync is serialized with it.
 */
public abstract class GsonBackedDao {
    public final Gson gson;

    public GsonBackedDao() {
        Excluder excluder = Excluder.DEFAULT;
        FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
        Map emptyMap = Collections.emptyMap();
        LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
        Collections.emptyList();
        Collections.emptyList();
        List emptyList = Collections.emptyList();
        ToNumberPolicy doublePolicy = ToNumberPolicy.DOUBLE;
        ToNumberPolicy lazyNumberPolicy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
        List otherEmptyList = Collections.emptyList();
        gson = new Gson(excluder, namingPolicy, emptyMap, true, true, longPolicy, emptyList, doublePolicy, lazyNumberPolicy, otherEmptyList);
    }

    /**
     * Takes value before key, while the callable takes key before value. Swapping them stores the
     * wrong setting.
     */
    public final h_2 putAsync(Object value, String key) {
        SaveJsonCallable callable = new SaveJsonCallable(this, key, value);
        return new d(2, callable).E(a_2.b);
    }
}
