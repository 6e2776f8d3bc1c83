/*
 * Holds one Gson instance and offers putAsync, which serializes a value under a key and stores it
 * through SaveJsonCallable on the RxJava io scheduler. The work runs only when the returned
 * Completable is subscribed, and the callable reads gson from this object.
 */
package app.database.launcher;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.Excluder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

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
        gson = new Gson();
    }

    /**
     * Anything the callable throws reaches the subscriber as the Completable's error.
     */
    public final Completable putAsync(Object value, String key) {
        SaveJsonCallable callable = new SaveJsonCallable(this, key, value);
        return Completable.fromCallable(callable).subscribeOn(Schedulers.io());
    }
}
