/*
 * Slider listener that writes each value into one property of a section and posts an event on the
 * default EventBus. valueType picks the property: width for 0, 3 and 5, margin for 2 and 6, and
 * height for 1, 4 and any other value.
 */
package app.launcher.menu;

import app.bus.EventBus;
import app.events.SectionChangedEvent;
import app.events.SectionHeightChangedEvent;
import slider.SliderListener;
import launcher.model.Section;

public final class SectionPropertyListener implements SliderListener {
    public final int valueType;
    public final Section model;

    @Override
    public final void onValueChanged(int value) {
        Section section = this.model;
        // Height changes post SectionHeightChangedEvent, while width and margin changes post
        // SectionChangedEvent; for example, valueType 4 with value 300 sets the height to 300 and
        // posts SectionHeightChangedEvent.
        switch(this.valueType) {
            case 0:
                section.setWidth(value);
                EventBus.getDefault().post((new SectionChangedEvent(this.model)));
                break;
            case 1:
                section.setHeight(value);
                EventBus.getDefault().post((new SectionHeightChangedEvent(this.model)));
                break;
            case 2:
                section.setMargin(value);
                EventBus.getDefault().post((new SectionChangedEvent(this.model)));
                break;
            case 3:
                section.setWidth(value);
                EventBus.getDefault().post((new SectionChangedEvent(this.model)));
                break;
            case 4:
                section.setHeight(value);
                EventBus.getDefault().post((new SectionHeightChangedEvent(this.model)));
                break;
            case 5:
                section.setWidth(value);
                EventBus.getDefault().post((new SectionChangedEvent(this.model)));
                break;
            case 6:
                section.setMargin(value);
                EventBus.getDefault().post((new SectionChangedEvent(this.model)));
                break;
            default:
                section.setHeight(value);
                EventBus.getDefault().post((new SectionHeightChangedEvent(this.model)));
        }
    }

    public SectionPropertyListener(Section model, int valueType) {
        this.valueType = valueType;
        this.model = model;
    }
}
