/*
 * Closing first closes the held object, then whatever the shared Ref holds at that moment, if
 * anything. Because the Ref is read at close time, a later replacement of its element is the one
 * that gets closed.
 */
package app.wiring;

import kotlin.jvm.internal.Ref;

public final class ChainedDisposable implements nb.d_2 {
	public final nb.d_2 disposable;
	public final Ref.ObjectRef changeDisposable;

	public ChainedDisposable(nb.d_2 disposableArg, Ref.ObjectRef changeDisposableArg) {
		this.disposable = disposableArg;
		this.changeDisposable = changeDisposableArg;
	}

	@Override
	public final void close() {
		nb.d_2 disposableArg = this.disposable;
		Ref.ObjectRef changeDisposableArg = this.changeDisposable;
		disposableArg.close();
		nb.d_2 current = (nb.d_2)changeDisposableArg.element;
		if(current != null) {
			current.close();
		}
	}
}
