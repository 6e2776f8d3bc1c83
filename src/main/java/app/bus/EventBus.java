package app.bus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The launcher's event bus. An event posted here reaches every subscriber of exactly its class,
 * on the thread that posts it.
 */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Subject<Object> events = PublishSubject.create().toSerialized();

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        events.onNext(event);
    }

    /** Subscribes to events of exactly this class (subclasses are not delivered). */
    public <T> Disposable subscribe(final Class<T> eventClass, Consumer<? super T> consumer) {
        return events.filter(event -> event.getClass() == eventClass).cast(eventClass).subscribe(consumer);
    }
}
