/*
 * Runs a SectionPropertyListener for each of the three slider codes against one Section while both
 * section event types are collected from the default EventBus. The test then checks the column
 * each code wrote, and the type and order of the posted events.
 */
package app.launcher.menu;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import app.bus.EventBus;
import app.events.SectionChangedEvent;
import app.events.SectionHeightChangedEvent;
import io.reactivex.disposables.CompositeDisposable;
import launcher.model.Section;
import org.junit.Test;

/**
 * J49: the section menu's sliders (codes 0 rows, 1 height, 2 columns) write their section column
 * and post the event the grid listens to: a height change has its own event.
 */
public class SectionPropertyListenerTest {

    @Test
    public void slidersWriteTheirColumnAndPostTheirEvent() {
        Section section = new Section();
        List<Object> events = new ArrayList<>();
        // Both subscriptions append to one list, so its order records the order of posting across
        // the two event types. They are disposed in the finally block, so the default bus keeps no
        // listener from this test even if a listener call throws.
        CompositeDisposable subscriptions = new CompositeDisposable(
                EventBus.getDefault().subscribe(SectionChangedEvent.class, events::add),
                EventBus.getDefault().subscribe(SectionHeightChangedEvent.class, events::add));
        try {
            new SectionPropertyListener(section, 0).onValueChanged(3);
            new SectionPropertyListener(section, 1).onValueChanged(150);
            new SectionPropertyListener(section, 2).onValueChanged(7);
        } finally {
            subscriptions.dispose();
        }

        assertEquals(3, section.rows);
        assertEquals(150, section.itemHeight);
        assertEquals(7, section.columns);
        // Three calls post three events. The height slider posts only its own event type, so index
        // 1 is the height event, and indexes 0 and 2 are section changes that carry the section
        // itself.
        assertEquals(3, events.size());
        assertEquals(SectionChangedEvent.class, events.get(0).getClass());
        assertEquals(SectionHeightChangedEvent.class, events.get(1).getClass());
        assertEquals(SectionChangedEvent.class, events.get(2).getClass());
        assertEquals(section, ((SectionChangedEvent) events.get(2)).section);
    }
}
