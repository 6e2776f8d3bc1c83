package app.insets;

import android.view.MotionEvent;

/**
 * Per-tracker fallback state kept in VelocityTrackerCompat.trackers, for axes the platform tracker
 * does not support: the velocity of one axis computed from the last two movement samples.
 */
public final class VelocityTrackerState {
    public float lastPosition;
    public long lastTime = -1;
    public float velocity;

    public void addMovement(MotionEvent event, int axis) {
        float position = event.getAxisValue(axis);
        long time = event.getEventTime();
        if (lastTime >= 0 && time > lastTime) {
            // Units per second.
            velocity = (position - lastPosition) * 1000f / (time - lastTime);
        }
        lastPosition = position;
        lastTime = time;
    }

    public float getAxisVelocity() {
        return velocity;
    }
}
