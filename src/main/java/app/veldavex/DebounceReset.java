/*
 * Posted by DebouncedClickListener, it turns clicks back on when the queued message runs.
 */
package app.veldavex;

public final class DebounceReset implements Runnable {
    @Override
    public final void run() {
        DebouncedClickListener.enabled = true;
    }
}
