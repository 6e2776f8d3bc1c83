/*
 * Shows the current time as hours and minutes, in 24-hour or 12-hour form per the system setting,
 * and keeps it current only while the view is effectively on screen. Attach, detach, visibility
 * and window-visibility callbacks set flags and call updateRegistration. That method registers a
 * broadcast receiver for time ticks, time sets and time-zone changes plus a content observer on
 * system settings, or unregisters both. The receiver posts a task to the view's handler, while the
 * observer re-reads the format and redraws directly. onFinishInflate must run before any redraw,
 * since it creates the Calendar that updateTime fills.
 */
package ca.pelrafen.atvlauncher.widget.StatusBar;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;

import androidx.activity.i_2;
import androidx.appcompat.widget.AppCompatTextView;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * TextView that displays the current time in either 12 or 24 hour format according to the user's preferences.
 */

public final class ClockView extends AppCompatTextView 
{
    public static final int defaultValue = 0; 
    public ClockView.SettingsObserver settingsObserver;
    public ClockView.TimeChangeReceiver timeReceiver;
    /**
     * Created on the thread that builds the view; TimeChangeReceiver posts its work here.
     */
    public final Handler handler = new Handler();
    /**
     * Created once in onFinishInflate and reused for every redraw.
     */
    public Calendar calendar;
    public String format;
    public boolean attached;
    /**
     * Reentrancy guard for updateTime.
     */
    public boolean updating;
    public boolean windowVisible;

    public ClockView(final Context context, final AttributeSet attrs) 
    {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setIncludeFontPadding(false);
        this.setLineSpacing(0.0F, 1.0F);
        this.setMaxLines(1);
        this.setSingleLine(true);
    }

    public final void updateFormat() 
    {
        // For example, 14:05 renders as "14:05" with the 24-hour setting and as "2:05" without it;
        // the 12-hour pattern has no AM/PM marker.
        this.format = DateFormat.is24HourFormat(this.getContext()) ? "HH:mm" : "h:mm";
    }

    public final void updateRegistration() 
    {
        boolean shown = false;
        if (this.attached && this.windowVisible) {
            // The clock counts as shown only if it and every ancestor up to the root are visible.
            View view = this;

            while(true) {
                if (view.getVisibility() != 0) {
                    break;
                }
                ViewParent parent = view.getParent();
                if (!(parent instanceof View)) {
                    shown = true;
                    break;
                }
                view = (View)parent;
            }
        }

        // Each registration is created only while its field is null, so repeated show events do
        // not register twice. Format and text are refreshed on every show, because ticks sent
        // while hidden were not received.
        if (shown) {
            if (this.timeReceiver == null) {
                this.timeReceiver = new ClockView.TimeChangeReceiver(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.TIME_TICK");
                filter.addAction("android.intent.action.TIME_SET");
                filter.addAction("android.intent.action.TIMEZONE_CHANGED");
                // A null permission accepts any sender and a null scheduler runs onReceive on the
                // main thread; TIME_TICK arrives once a minute.
                this.getContext().registerReceiver(this.timeReceiver, filter, null, null);
            }

            if (this.settingsObserver == null) 
            {
                this.settingsObserver = new ClockView.SettingsObserver(this);
                ContentResolver resolver = this.getContext().getContentResolver();
                Uri uri = Settings.System.CONTENT_URI;
                ClockView.SettingsObserver observer = this.settingsObserver;
                Intrinsics.checkNotNull(observer);
                // Descendant notifications are on, so a change to any system setting, including
                // the 12/24-hour choice, reaches onChange.
                resolver.registerContentObserver(uri, true, observer);
            }

            this.updateFormat();
            this.updateTime();
        } 
        else 
        {
            // Hide path: releases whatever is held, then clears both fields so the next show
            // registers new objects.
            if (this.timeReceiver != null) 
            {
                this.getContext().unregisterReceiver(this.timeReceiver);
            }

            if (this.settingsObserver != null) 
            {
                ContentResolver resolver = this.getContext().getContentResolver();
                ClockView.SettingsObserver observer = this.settingsObserver;
                Intrinsics.checkNotNull(observer);
                resolver.unregisterContentObserver(observer);
            }

            this.settingsObserver = null;
            this.timeReceiver = null;
        }
    }

    /**
     * Stamps the reused Calendar with the current time and sets the text using the current format.
     * It requires the calendar from onFinishInflate; on a view that was never inflated, the null
     * check throws.
     */
    public final void updateTime() {
        // Skips the update if one is already in progress.
        if (!this.updating) {
            this.updating = true;
            Calendar calendar = this.calendar;
            Intrinsics.checkNotNull(calendar);
            calendar.setTimeInMillis(System.currentTimeMillis());
            this.setText(DateFormat.format(this.format, this.calendar));
        }
        // Reset on every call, including one that skipped, so the guard only stops a call nested
        // inside a running update.
        this.updating = false;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        this.updateRegistration();
        this.post(new i_2(14, this));
    }

    @Override
    public final void onDetachedFromWindow() {
        // The flag is cleared before updateRegistration so the hide path runs and both
        // registrations are released on detach.
        this.attached = false;
        this.updateRegistration();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Calendar.getInstance uses the default time zone and locale.
        this.calendar = Calendar.getInstance();
        this.updateFormat();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        Intrinsics.checkNotNullParameter(changedView, "changedView");
        super.onVisibilityChanged(changedView, visibility);
        this.updateRegistration();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 0 is View.VISIBLE.
        this.windowVisible = visibility == 0;
        this.updateRegistration();
    }

    public static final class TimeChangeReceiver extends BroadcastReceiver {
        /**
         * Weak, so the registered receiver does not keep a detached view reachable.
         */
        public final WeakReference<ClockView> clockRef;
        /**
         * Held separately so the receiver can still unregister itself after the view is collected.
         */
        public final Context context;

        public TimeChangeReceiver(ClockView clock) {
            super();
            Intrinsics.checkNotNullParameter(clock, "clock");
            this.clockRef = new WeakReference<>(clock);
            Context context = clock.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "clock.context");
            this.context = context;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            // Computed here and handed to TimeChangeTask together with the view.
            boolean timezoneChanged = Intrinsics.areEqual(intent.getAction(), "android.intent.action.TIMEZONE_CHANGED");
            ClockView clock = this.clockRef.get();
            if (clock != null) {
                Handler handler = clock.handler;
                if (handler != null) {
                    handler.post(new TimeChangeTask(timezoneChanged, clock));
                    return;
                }
            }

            // handler is final and set at construction, so this runs only when the view has been
            // collected. The receiver then removes itself, and any RuntimeException, such as from
            // a receiver already unregistered, is ignored.
            try {
                this.context.unregisterReceiver(this);
            } catch (RuntimeException e) {
                ;
            }

        }
    }

    public static final class SettingsObserver extends ContentObserver {
        public final WeakReference<ClockView> clockRef;
        public final Context context;

        public SettingsObserver(ClockView clock) {
            // The Handler binds to the constructing thread's looper, so onChange runs on that
            // thread.
            super(new Handler());
            Intrinsics.checkNotNullParameter(clock, "clock");
            this.clockRef = new WeakReference<>(clock);
            Context context = clock.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "clock.context");
            this.context = context;
        }

        @Override
        public final void onChange(boolean selfChange) {
            ClockView clock = this.clockRef.get();
            if (clock != null) {
                // Any system settings change re-reads the 12/24-hour choice and redraws.
                clock.updateFormat();
                clock.updateTime();
            } else {
                // With the view collected, the observer unregisters itself and ignores a failure.
                try {
                    this.context.getContentResolver().unregisterContentObserver(this);
                } catch (RuntimeException e) {
                    ;
                }
            }

        }
    }
}
