/*
 * Subscribes to one event class, then posts that class, a subclass and an unrelated object,
 * disposes, and posts again; only the first post may arrive. The event is posted through
 * getInstance and the subscription is made through getDefault, which shows that both reach the
 * same bus.
 */
package app.bus;

import static org.junit.Assert.assertEquals;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The bus delivers an event to the subscribers of exactly its class, until they dispose. */
public class EventBusTest {

    static class Shown {
    }

    static final class ShownAgain extends Shown {
    }

    @Test
    public void deliversToSubscribersOfExactlyTheEventClass() {
        List<Object> received = new ArrayList<>();
        Disposable subscription = EventBus.getDefault().subscribe(Shown.class, received::add);
        Shown shown = new Shown();

        EventBus.getInstance().post(shown);
        EventBus.getDefault().post(new ShownAgain());
        EventBus.getDefault().post("other");
        subscription.dispose();
        EventBus.getDefault().post(new Shown());

        assertEquals(1, received.size());
        assertEquals(shown, received.get(0));
    }
}
