/*
 * Drives a short selection animation for a view: animateFocus marks the view selected or not and
 * runs a per-view FocusAnimationListener toward progress 1 or 0. The listener is cached in the
 * view's tag, so repeated calls resume from the current progress instead of jumping. On each tick
 * it maps elapsed time through an accelerate-decelerate curve over 150 ms. It then either hands
 * the progress to a ResizableLayout as its level, or scales the view and sets its Z between 1.0
 * and 1.5.
 */
package app.adapter;

import android.animation.TimeAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.view.ViewCompat;

import com.launcher.thangmath.R;

import java.lang.reflect.Field;

import app.renderer.ResizableLayout;
import kotlin.jvm.internal.Intrinsics;

public final class FocusAnimator {

    /**
     * Animates focus of the view based on the setSelected method
     *
     * @param view       View to animate
     * @param isSelected new value
     */
    public static void animateFocus(android.view.View view, boolean isSelected) {
        if (view == null) {
            return;
        }
        view.setSelected(isSelected);
        FocusAnimator.FocusAnimationListener listener;
        // Reuses the listener stored on this view so progress carries over between focus changes;
        // anything else under that tag is replaced.
        Object tag = view.getTag(R.id.tvsupport_focus_animator);
        if (tag instanceof FocusAnimator.FocusAnimationListener) {
            listener = (FocusAnimator.FocusAnimationListener) tag;
        } else {
            listener = null;
        }
        if (listener == null) {
            listener = new FocusAnimator.FocusAnimationListener(view);
            view.setTag(R.id.tvsupport_focus_animator, listener);
        }
        // Stops any running animation first, so progress is frozen at its current value before the
        // new run starts from it.
        listener.animator.end();
        // Nothing to do when already at the target, for example when selecting a view whose
        // progress is already 1.
        if (listener.progress == (float) (isSelected ? 1 : 0)) {
            return;
        }
        listener.startValue = listener.progress;
        // Example: selecting from progress 0.4 gives startValue 0.4 and delta 0.6; deselecting
        // from 0.4 gives delta -0.4.
        listener.delta = ((float) (isSelected ? 1 : 0)) - listener.progress;
        listener.animator.start();
    }

    /**
     * A time listener for progress animator
     */
    public static final class FocusAnimationListener implements TimeAnimator.TimeListener {
        public final TimeAnimator animator;
        public float delta;
        public final AccelerateDecelerateInterpolator interpolator;
        public float progress;
        public final int durationMillis = 150;
        public float startValue;
        public final View view;

        public FocusAnimationListener(View mView) {
            Intrinsics.checkNotNullParameter(mView, "mView");
            view = mView;
            TimeAnimator timeAnimator = new TimeAnimator();
            animator = timeAnimator;
            interpolator = new AccelerateDecelerateInterpolator();
            timeAnimator.setTimeListener(this);
        }

        @Override // android.animation.TimeAnimator.TimeListener
        public final void onTimeUpdate(TimeAnimator animator, long totalTime, long deltaTime) {
            float f;
            Intrinsics.checkNotNullParameter(animator, "animation");
            // Clamps the last tick to fraction 1, so progress lands exactly on startValue + delta
            // and the animator stops itself.
            if (totalTime >= durationMillis) {
                this.animator.end();
                f = 1.0f;
            } else {
                f = (float) (((double) totalTime) / ((double) durationMillis));
            }
            float interpolation = interpolator.getInterpolation(f);
            // At 75 ms of 150 the fraction is 0.5 and the curve also gives 0.5, so from 0.4 with
            // delta 0.6 progress becomes 0.7.
            float scaledProgress = startValue + (delta * interpolation);
            progress = scaledProgress;
            View it = view;
            if (it instanceof ResizableLayout) {
                ((ResizableLayout) it).setLevel(scaledProgress);
            } else {
                // Progress 0.7 gives scale 1.35; Z takes the same value, so a more selected view
                // is raised above its neighbours.
                float scale = (0.5f * scaledProgress) + 1.0f;
                it.setScaleX(scale);
                it.setScaleY(scale);
                ViewCompat.setZ(it, scale);
            }
        }
    }
}
