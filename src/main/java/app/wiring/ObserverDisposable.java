package app.wiring;

import fg.p_2;

import gg.o_2;

public final class ObserverDisposable implements nb.d_2 {
	public final int kind;
	public final Object owner;
	public final tf.b_2 listener;

	public ObserverDisposable(Object ownerArg, o_2 listenerArg, int kindArg) {
		this.kind = kindArg;
		this.owner = ownerArg;
		// Cast happens here, so a listener of the wrong type fails at construction, not at close.
		this.listener = (tf.b_2)listenerArg;
	}

	@Override
	public final void close() {
		int kindArg = this.kind;
		tf.b_2 listenerArg = this.listener;
		Object ownerArg = this.owner;
		// Kind 0 detaches a variable change listener, any other kind removes an observer
		switch(kindArg) {
			case 0: {
				// Kind 0 needs owner to be zc.d_2 and listener fg.l_2, otherwise
				// ClassCastException.
				zc.d_2 variable = (zc.d_2)ownerArg;
				fg.l_2 onVariableChanged = (fg.l_2)listenerArg;
				variable.d(onVariableChanged);
				return;
			}
			default: {
				mc.b_2 observable = (mc.b_2)ownerArg;
				p_2 observer = (p_2)listenerArg;
				observable.a.remove(observer);
				return;
			}
		}
	}
}
