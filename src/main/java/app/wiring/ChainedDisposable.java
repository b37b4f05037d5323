package app.wiring;

import gg.a0_2;

public final class ChainedDisposable implements nb.d_2 {
	public final nb.d_2 disposable;
	public final a0_2 changeDisposable;

	public ChainedDisposable(nb.d_2 disposableArg, a0_2 changeDisposableArg) {
		this.disposable = disposableArg;
		this.changeDisposable = changeDisposableArg;
	}

	@Override
	public final void close() {
		nb.d_2 disposableArg = this.disposable;
		a0_2 changeDisposableArg = this.changeDisposable;
		// The wrapped one closes first; if it throws, the second is never closed.
		disposableArg.close();
		// Read at close time; null means nothing to close.
		nb.d_2 current = (nb.d_2)changeDisposableArg.c;
		if(current != null) {
			current.close();
		}
	}
}
