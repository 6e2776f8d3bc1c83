/*
 * Forwards drawing and property changes to one current child taken from a shared state, and passes
 * a child's invalidate and schedule requests upward only while that child is current. Alpha and
 * color filter are stored on the container, so a newly selected child gets them through
 * attachDrawable after selectDrawable hides the old one. mutate hands the state from
 * cloneConstantState, which here returns the held state itself, to the state's mutate and sets it
 * back, once, guarded by containerMutated.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * Drawable that shows one of several children (the app's counterpart of appcompat's
 * DrawableContainerCompat, whose state hooks are package-private). Subclasses pick the child with
 * selectDrawable; the children live in the shared DrawableContainerState.
 */
public class DrawableContainer extends Drawable implements Drawable.Callback {
	public DrawableContainerState constantState;
	/**
	 * -1 means no child is shown, so a first selectDrawable(0) never matches it and always
	 * switches.
	 */
	public int currentIndex = -1;
	public Drawable currentDrawable;
	public Drawable lastDrawable;
	/**
	 * Kept on the container rather than read from the child, so the value survives a switch and
	 * attachDrawable can give it to the next child; 255 is fully opaque.
	 */
	public int alpha = 255;
	public ColorFilter colorFilter;
	/**
	 * Set after the first mutate so later calls skip mutating the state's children again.
	 */
	public boolean containerMutated;

	@Override
	public void draw(@NonNull Canvas canvas) {
		if (currentDrawable != null) {
			currentDrawable.draw(canvas);
		}
	}

	@Override
	public int getChangingConfigurations() {
		// ORs the state's configuration flags into the drawable's own so a change that affects any
		// child is reported.
		return super.getChangingConfigurations()
				| (constantState != null ? constantState.getChangingConfigurations() : 0);
	}

	@Override
	public int getIntrinsicWidth() {
		// -1 reports no intrinsic size while nothing is selected.
		return currentDrawable != null ? currentDrawable.getIntrinsicWidth() : -1;
	}

	@Override
	public int getIntrinsicHeight() {
		return currentDrawable != null ? currentDrawable.getIntrinsicHeight() : -1;
	}

	@Override
	public int getOpacity() {
		// A missing or hidden child draws nothing, so the container reports TRANSPARENT instead of
		// the child's format.
		return currentDrawable == null || !currentDrawable.isVisible() ? PixelFormat.TRANSPARENT : currentDrawable.getOpacity();
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		if (currentDrawable != null) {
			currentDrawable.setAlpha(alpha);
		}
	}

	@Override
	public int getAlpha() {
		return alpha;
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		this.colorFilter = colorFilter;
		if (currentDrawable != null) {
			currentDrawable.setColorFilter(colorFilter);
		}
	}

	@Override
	protected void onBoundsChange(@NonNull Rect bounds) {
		if (currentDrawable != null) {
			currentDrawable.setBounds(bounds);
		}
	}

	@Override
	protected boolean onStateChange(int[] state) {
		return currentDrawable != null && currentDrawable.setState(state);
	}

	@Override
	protected boolean onLevelChange(int level) {
		return currentDrawable != null && currentDrawable.setLevel(level);
	}

	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		// The superclass result is returned, not the child's, so it reflects the container's own
		// visibility change.
		boolean changed = super.setVisible(visible, restart);
		if (currentDrawable != null) {
			currentDrawable.setVisible(visible, restart);
		}
		return changed;
	}

	@Override
	public void applyTheme(@NonNull Resources.Theme theme) {
		if (constantState != null) {
			constantState.applyTheme(theme);
		}
	}

	@Override
	public ConstantState getConstantState() {
		return constantState;
	}

	public DrawableContainerState cloneConstantState() {
		return constantState;
	}

	public void setConstantState(@NonNull DrawableContainerState state) {
		constantState = state;
	}

	/**
	 * Gives the container's callback, visibility, state, level, bounds, alpha and filter to a child
	 * that is about to be shown.
	 */
	public final void attachDrawable(Drawable d) {
		d.setCallback(this);
		// restart is true so an animated child starts over each time it is shown.
		d.setVisible(isVisible(), true);
		d.setState(getState());
		d.setLevel(getLevel());
		d.setBounds(getBounds());
		d.setAlpha(alpha);
		// A null filter is not passed on, so a child keeps its own filter when the container has
		// none.
		if (colorFilter != null) {
			d.setColorFilter(colorFilter);
		}
	}

	/**
	 * Shows the child at idx (none for an index out of range). Returns false when it is already
	 * shown.
	 */
	public boolean selectDrawable(int idx) {
		// Selecting the current index does nothing: with currentIndex 2, selectDrawable(2) returns
		// false and does not invalidate.
		if (idx == currentIndex) {
			return false;
		}
		if (currentDrawable != null) {
			currentDrawable.setVisible(false, false);
		}
		// An index outside 0..childCount-1, e.g. 5 with childCount 3, clears the selection to -1
		// and still returns true.
		if (constantState != null && idx >= 0 && idx < constantState.childCount) {
			Drawable d = constantState.getChild(idx);
			currentDrawable = d;
			currentIndex = idx;
			if (d != null) {
				attachDrawable(d);
			}
		} else {
			currentDrawable = null;
			currentIndex = -1;
		}
		invalidateSelf();
		return true;
	}

	@Override
	public Drawable mutate() {
		if (!containerMutated && super.mutate() == this) {
			DrawableContainerState clone = cloneConstantState();
			clone.mutate();
			setConstantState(clone);
			containerMutated = true;
		}
		return this;
	}

	@Override
	public void invalidateDrawable(@NonNull Drawable who) {
		// Requests from a child that is no longer current are dropped, so a hidden child cannot
		// redraw or animate the container.
		if (who == currentDrawable) {
			invalidateSelf();
		}
	}

	@Override
	public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
		if (who == currentDrawable) {
			scheduleSelf(what, when);
		}
	}

	@Override
	public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
		if (who == currentDrawable) {
			unscheduleSelf(what);
		}
	}

	/**
	 * The children shared by the drawables made from one state.
	 */
	public abstract static class DrawableContainerState extends ConstantState {
		public final DrawableContainer owner;
		public final Resources res;
		public Drawable[] children;
		public int childCount;
		public int changingConfigurations;

		public DrawableContainerState(DrawableContainerState orig, DrawableContainer owner, Resources res) {
			this.owner = owner;
			this.res = res;
			// Copying gives each child a new drawable from its ConstantState, made with res when
			// one is given; a child without a ConstantState is reused as is.
			if (orig != null) {
				// The array keeps orig's full capacity, not just childCount slots.
				children = new Drawable[orig.children.length];
				childCount = orig.childCount;
				changingConfigurations = orig.changingConfigurations;
				for (int i = 0; i < orig.childCount; i++) {
					Drawable child = orig.children[i];
					if (child != null) {
						ConstantState cs = child.getConstantState();
						children[i] = cs != null ? (res != null ? cs.newDrawable(res) : cs.newDrawable()) : child;
					}
				}
			} else {
				// A fresh state starts with room for 10 children and none in use.
				children = new Drawable[10];
				childCount = 0;
			}
		}

		public Drawable getChild(int index) {
			// Out-of-range indexes give null instead of throwing.
			return index >= 0 && index < childCount ? children[index] : null;
		}

		public void cloneStateSets() {
		}

		public void mutate() {
			for (int i = 0; i < childCount; i++) {
				if (children[i] != null) {
					children[i].mutate();
				}
			}
		}

		public void applyTheme(Resources.Theme theme) {
			for (int i = 0; i < childCount; i++) {
				// Only children that report canApplyTheme receive the theme.
				if (children[i] != null && children[i].canApplyTheme()) {
					children[i].applyTheme(theme);
				}
			}
		}

		@Override
		public int getChangingConfigurations() {
			return changingConfigurations;
		}
	}
}
