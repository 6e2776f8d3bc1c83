/*
 * Keeps per-tracker state keyed by VelocityTracker and offers static pass-throughs to the
 * platform's per-axis velocity queries.
 */
package app.insets;

import android.view.VelocityTracker;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class VelocityTrackerCompat {
    /**
     * Weak keys let a tracker's entry be collected once nothing else holds the tracker; the
     * synchronized wrapper serialises access across threads.
     */
    public static final Map<VelocityTracker, VelocityTrackerState> trackers =
            Collections.synchronizedMap(new WeakHashMap<>());

    public static final class VelocityTrackerApi {
        public static float getAxisVelocity(VelocityTracker tracker, int axis) {
            return tracker.getAxisVelocity(axis);
        }

        public static float getAxisVelocityWithId(VelocityTracker tracker, int axis, int id) {
            return tracker.getAxisVelocity(axis, id);
        }

        public static boolean isAxisSupported(VelocityTracker tracker, int axis) {
            return tracker.isAxisSupported(axis);
        }
    }
}
