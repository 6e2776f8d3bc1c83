package x0;

/**
 * Stands for androidx.recyclerview.widget.BatchingListUpdateCallback's internals under the R8
 * names of the shrunk build, which inlined DiffUtil's dispatch of updates into
 * app.renderer.RendererAdapter. Written after recyclerview 1.3.2: consecutive inserts, removals or
 * changes (same payload) are merged into one call to the wrapped callback; moves are never merged.
 * e() (dispatchLastEvent) must run at the end to send the last held event.
 */
public class a_2 implements b_2 {
    private static final int TYPE_NONE = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_REMOVE = 2;
    private static final int TYPE_CHANGE = 3;

    final b_2 wrapped;
    int lastEventType = TYPE_NONE;
    int lastEventPosition = -1;
    int lastEventCount = -1;
    Object lastEventPayload = null;

    public a_2(b_2 callback) {
        wrapped = callback;
    }

    /** dispatchLastEvent */
    public void e() {
        if (lastEventType == TYPE_NONE) {
            return;
        }
        switch (lastEventType) {
            case TYPE_ADD:
                wrapped.c(lastEventPosition, lastEventCount);
                break;
            case TYPE_REMOVE:
                wrapped.a(lastEventPosition, lastEventCount);
                break;
            case TYPE_CHANGE:
                wrapped.d(lastEventPosition, lastEventCount, lastEventPayload);
                break;
        }
        lastEventPayload = null;
        lastEventType = TYPE_NONE;
    }

    /** onRemoved */
    @Override
    public void a(int position, int count) {
        if (lastEventType == TYPE_REMOVE && lastEventPosition >= position
                && lastEventPosition <= position + count) {
            lastEventCount += count;
            lastEventPosition = position;
            return;
        }
        e();
        lastEventPosition = position;
        lastEventCount = count;
        lastEventType = TYPE_REMOVE;
    }

    /** onMoved */
    @Override
    public void b(int fromPosition, int toPosition) {
        e(); // moves are not merged
        wrapped.b(fromPosition, toPosition);
    }

    /** onInserted */
    @Override
    public void c(int position, int count) {
        if (lastEventType == TYPE_ADD && position >= lastEventPosition
                && position <= lastEventPosition + lastEventCount) {
            lastEventCount += count;
            lastEventPosition = Math.min(position, lastEventPosition);
            return;
        }
        e();
        lastEventPosition = position;
        lastEventCount = count;
        lastEventType = TYPE_ADD;
    }

    /** onChanged */
    @Override
    public void d(int position, int count, Object payload) {
        if (lastEventType == TYPE_CHANGE
                && !(position > lastEventPosition + lastEventCount
                || position + count < lastEventPosition || lastEventPayload != payload)) {
            // take potential overlap into account
            int previousEnd = lastEventPosition + lastEventCount;
            lastEventPosition = Math.min(position, lastEventPosition);
            lastEventCount = Math.max(previousEnd, position + count) - lastEventPosition;
            return;
        }
        e();
        lastEventPosition = position;
        lastEventCount = count;
        lastEventPayload = payload;
        lastEventType = TYPE_CHANGE;
    }
}
