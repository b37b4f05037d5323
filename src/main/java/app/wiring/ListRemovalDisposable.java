package app.wiring;

import java.util.List;

public final class ListRemovalDisposable implements nb.d_2 {
	public final List observers;
	public final fg.l_2 action;

	public ListRemovalDisposable(List variableObserversArg, fg.l_2 actionArg) {
		this.observers = variableObserversArg;
		this.action = actionArg;
	}

	@Override
	public final void close() {
		List variableObserversArg = this.observers;
		fg.l_2 actionArg = this.action;
		// Removes only the first equal element; closing again, or when absent, changes nothing.
		variableObserversArg.remove(actionArg);
	}
}
