/*
 * Closing removes the stored action from the shared observers list. List.remove drops only the
 * first equal entry and does nothing when the action is absent.
 */
package app.wiring;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListRemovalDisposable implements nb.d_2 {
	public final List observers;
	public final Function1 action;

	public ListRemovalDisposable(List variableObserversArg, Function1 actionArg) {
		this.observers = variableObserversArg;
		this.action = actionArg;
	}

	@Override
	public final void close() {
		List variableObserversArg = this.observers;
		Function1 actionArg = this.action;
		variableObserversArg.remove(actionArg);
	}
}
