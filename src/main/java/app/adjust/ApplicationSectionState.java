/*
 * State that only supplies an identifying string; its enter and exit hooks do nothing.
 */
package app.adjust;

import app.state.State;

public final class ApplicationSectionState implements State {
	@Override
	public final void onEnter() {}
	@Override
	public final void onExit() {}

	@Override
	public final String getId() {
		return "state-adjust-application-section";
	}
}
