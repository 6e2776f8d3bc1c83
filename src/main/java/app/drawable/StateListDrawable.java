/*
 * Shows one child at a time, picked by matching the drawable's current state against a per-child
 * state set and falling back to an entry that matches an empty state. StateListState keeps the
 * stateSets array alongside the children held by the container state. Copies built from an
 * existing state share that array until mutate clones it, so a mutated drawable stops affecting
 * the others. Building a drawable from a state, and applying a theme, both re-run the selection
 * against the current state immediately.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

import androidx.annotation.NonNull;

public class StateListDrawable extends DrawableContainer {

	/**
	 * Typed view of the container state, refreshed by setConstantState whenever a StateListState
	 * is installed.
	 */
	public StateListState state;
	/**
	 * Set once mutate has run, so later calls do not clone the state sets again.
	 */
	public boolean mutated;

	public StateListDrawable() {
	}

	public StateListDrawable(StateListState state, Resources res) {
		setConstantState(new StateListState(state, this, res));
		// Picks the initial child at once rather than waiting for the first state change.
		onStateChange(getState());
	}

	@Override
	public final void applyTheme(@NonNull Resources.Theme t) {
		super.applyTheme(t);
		onStateChange(getState());
	}

	@Override
	public DrawableContainer.DrawableContainerState cloneConstantState() {
		return createState();
	}

	@Override
	public void setConstantState(@NonNull DrawableContainerState state) {
		this.constantState = state;
		// Keeps the selected index but fetches that child from the new state, so the drawable
		// shown comes from the state just installed.
		int idx = this.currentIndex;
		if (idx >= 0) {
			Drawable d = state.getChild(idx);
			currentDrawable = d;
			if (d != null) {
				attachDrawable(d);
			}
		}
		// Clears lastDrawable, so no drawable left over from the previous state stays referenced.
		lastDrawable = null;
		if (state instanceof StateListState) {
			this.state = (StateListState) state;
		}
	}

	public StateListState createState() {
		// Passing this instance's state as orig makes the new state share its stateSets array; no
		// Resources are given.
		return new StateListState(state, this, null);
	}

	@Override
	public boolean isStateful() {
		// Always true, so hosting views push every state change here and onStateChange can
		// reselect.
		return true;
	}

	@Override
	public Drawable mutate() {
		if (!mutated) {
			super.mutate();
			// Gives this drawable its own copy of each state set, since a copied state otherwise
			// shares the array with its source.
			state.cloneStateSets();
			mutated = true;
		}
		return this;
	}

	@Override
	public boolean onStateChange(int[] stateSet) {
		// The superclass runs first, and selectDrawable is evaluated before the || so the
		// selection happens even when the superclass already reported a change.
		boolean changed = super.onStateChange(stateSet);
		// First match in child order wins; for example, with sets {pressed} then {} and a state
		// without pressed, index 0 fails and index 1 matches.
		int idx = state.findState(stateSet);
		if (idx < 0) {
			// With no match, looks for the first entry that also matches an empty state; if none
			// does, idx stays -1 and is passed on as is.
			idx = state.findState(StateSet.WILD_CARD);
		}
		return selectDrawable(idx) || changed;
	}

	public static class StateListState extends DrawableContainer.DrawableContainerState {

		public int[][] stateSets;

		public StateListState(StateListState orig, StateListDrawable owner, Resources res) {
			super(orig, owner, res);
			if (orig != null) {
				stateSets = orig.stateSets;
			} else {
				// A fresh state gets one empty slot per child array entry, each null until filled.
				stateSets = new int[children.length][];
			}
		}

		@Override
		public void cloneStateSets() {
			// Clones every entry individually, so changing one set afterwards leaves the source
			// state's arrays untouched.
			int count = stateSets.length;
			int[][] ss = new int[count][];
			for (int i = count - 1; i >= 0; --i) {
				int[] set = stateSets[i];
				ss[i] = set != null ? set.clone() : null;
			}
			stateSets = ss;
		}

		public final int findState(final int[] stateSet) {
			final int[][] sets = stateSets;
			// Only the first childCount entries are searched, even if the array is longer.
			final int count = childCount;
			for (int i = 0; i < count; ++i) {
				if (StateSet.stateSetMatches(sets[i], stateSet)) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public Drawable newDrawable() {
			return new StateListDrawable(this, null);
		}

		@Override
		public Drawable newDrawable(Resources res) {
			return new StateListDrawable(this, res);
		}

	}

}
