/*
 * Wraps a single child Drawable and passes almost every Drawable call straight through to it, so
 * the wrapper draws, measures and reports state exactly as the child does. The constructor
 * registers the wrapper as the child's Drawable.Callback, so invalidation and scheduling requests
 * from the child are re-issued as the wrapper's own and reach whatever view hosts the wrapper.
 * Bounds and level changes on the wrapper are pushed down to the child through onBoundsChange and
 * onLevelChange. Most overrides are final; draw, setHotspot, setHotspotBounds, setState and
 * setVisible can still be overridden.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
	/**
	 * The wrapped child that nearly every method reads directly; the constructor accepts null, but
	 * the wrapper must hold a child before it is drawn or queried.
	 */
	public Drawable drawable;

	public DrawableWrapper(Drawable drawable) {
		// Clears the previous child's callback so it can no longer invalidate or schedule through
		// this wrapper; at construction the field has not been set yet.
		Drawable oldDrawable = this.drawable;
		if (oldDrawable != null) {
			oldDrawable.setCallback(null);
		}
		this.drawable = drawable;
		if (drawable != null) {
			// Makes the child's invalidateSelf and scheduleSelf calls land in invalidateDrawable,
			// scheduleDrawable and unscheduleDrawable below.
			drawable.setCallback(this);
		}
	}
	@Override
	public void draw(@NonNull Canvas canvas) {
		drawable.draw(canvas);
	}
	@Override
	public final int getChangingConfigurations() {
		return drawable.getChangingConfigurations();
	}
	@Override
	public final Drawable getCurrent() {
		// Returns the child's current drawable, so for a container child this is the child it has
		// selected rather than the wrapper.
		return drawable.getCurrent();
	}
	@Override
	public final int getIntrinsicHeight() {
		return drawable.getIntrinsicHeight();
	}
	@Override
	public final int getIntrinsicWidth() {
		return drawable.getIntrinsicWidth();
	}
	@Override
	public final int getMinimumHeight() {
		return drawable.getMinimumHeight();
	}
	@Override
	public final int getMinimumWidth() {
		return drawable.getMinimumWidth();
	}
	@Override
	public final int getOpacity() {
		return drawable.getOpacity();
	}
	@Override
	public final boolean getPadding(@NonNull Rect padding) {
		return drawable.getPadding(padding);
	}
	@Override
	public final int[] getState() {
		return drawable.getState();
	}
	@NonNull
	@Override
	public final Region getTransparentRegion() {
		return drawable.getTransparentRegion();
	}
	@Override
	public final void invalidateDrawable(@NonNull Drawable who) {
		// Ignores which drawable asked and invalidates the wrapper, which relays the request to
		// the wrapper's own callback.
		invalidateSelf();
	}
	@Override
	public final boolean isAutoMirrored() {
		return drawable.isAutoMirrored();
	}
	@Override
	public final boolean isStateful() {
		return drawable.isStateful();
	}
	@Override
	public final void jumpToCurrentState() {
		drawable.jumpToCurrentState();
	}
	@Override
	public final void onBoundsChange(@NonNull Rect bounds) {
		drawable.setBounds(bounds);
	}
	@Override
	public final boolean onLevelChange(int level) {
		// Returns the child's answer, so the wrapper's setLevel reports a change only when the
		// child redraws for the new level.
		return drawable.setLevel(level);
	}
	@Override
	public final void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
		// Re-posts the child's runnable under the wrapper's own callback, with the same time.
		scheduleSelf(what, when);
	}
	@Override
	public final void setAlpha(int alpha) {
		drawable.setAlpha(alpha);
	}
	@Override
	public final void setAutoMirrored(boolean mirrored) {
		drawable.setAutoMirrored(mirrored);
	}
	@Override
	public final void setChangingConfigurations(int configs) {
		drawable.setChangingConfigurations(configs);
	}
	@Override
	public final void setColorFilter(ColorFilter cf) {
		drawable.setColorFilter(cf);
	}
	@Override
	public final void setDither(boolean dither) {
		drawable.setDither(dither);
	}
	@Override
	public final void setFilterBitmap(boolean filter) {
		drawable.setFilterBitmap(filter);
	}
	/**
	 * Hotspot and tint go through DrawableCompat instead of calling the child directly.
	 */
	@Override
	public void setHotspot(float x, float y) {
		DrawableCompat.setHotspot(drawable, x, y);
	}
	@Override
	public void setHotspotBounds(int left, int top, int right, int bottom) {
		DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom);
	}
	@Override
	public boolean setState(int[] stateSet) {
		return drawable.setState(stateSet);
	}
	@Override
	public final void setTint(int tintColor) {
		DrawableCompat.setTint(drawable, tintColor);
	}
	@Override
	public final void setTintList(ColorStateList tint) {
		DrawableCompat.setTintList(drawable, tint);
	}
	@Override
	public final void setTintMode(@NonNull PorterDuff.Mode tintMode) {
		DrawableCompat.setTintMode(drawable, tintMode);
	}
	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		// Returns true when the wrapper's own visibility changed; otherwise it forwards to the
		// child and returns the child's result.
		return super.setVisible(visible, restart) || drawable.setVisible(visible, restart);
	}
	@Override
	public final void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
		unscheduleSelf(what);
	}
}
