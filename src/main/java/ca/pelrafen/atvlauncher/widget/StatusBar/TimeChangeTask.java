package ca.pelrafen.atvlauncher.widget.StatusBar;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Posted by ClockView's time receiver on the clock's handler: after a time-zone change the clock
 * gets a calendar in the new zone, then the time is shown again.
 */
public final class TimeChangeTask implements Runnable {

    public final boolean timezoneChanged;
    public final ClockView clock;

    public TimeChangeTask(boolean timezoneChanged, ClockView clock) {
        this.timezoneChanged = timezoneChanged;
        this.clock = clock;
    }

    @Override
    public void run() {
        if (timezoneChanged) {
            clock.calendar = Calendar.getInstance(TimeZone.getDefault());
        }
        clock.updateTime();
    }
}
