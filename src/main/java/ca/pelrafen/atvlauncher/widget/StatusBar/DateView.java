package ca.pelrafen.atvlauncher.widget.StatusBar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Date;
import java.util.Locale;

/**
 * Today's date in the status bar ("Wed, Dec 16" in the device locale). It follows date, time zone
 * and locale changes while it is attached to a window.
 */
public class DateView extends AppCompatTextView {
    private boolean registered;

    private final BroadcastReceiver dateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateDate();
        }
    };

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateDate();
    }

    /** The date text as this view shows it for the given time. */
    public static String format(Date date) {
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEMMMd");
        return DateFormat.format(pattern, date).toString();
    }

    public final void updateDate() {
        setText(format(new Date()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_LOCALE_CHANGED);
            getContext().registerReceiver(dateReceiver, filter);
            registered = true;
        }
        updateDate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (registered) {
            getContext().unregisterReceiver(dateReceiver);
            registered = false;
        }
        super.onDetachedFromWindow();
    }
}
