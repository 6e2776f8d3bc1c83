package queues;

import java.util.ArrayList;

import androidx.activity.result.ActivityResultCallback;

/**
 * Callbacks waiting for the result of an activity the launcher started. dispatch hands the result
 * to every waiting callback, oldest first, and empties the queue.
 */
public final class CallbackQueue<T extends ActivityResultCallback> {
    private final ArrayList<T> callbacks = new ArrayList<>();

    public void add(T callback) {
        callbacks.add(callback);
    }

    public boolean remove(T callback) {
        return callbacks.remove(callback);
    }

    public int size() {
        return callbacks.size();
    }

    @SuppressWarnings("unchecked")
    public void dispatch(Object result) {
        ArrayList<T> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        for (T callback : waiting) {
            callback.onActivityResult(result);
        }
    }
}
