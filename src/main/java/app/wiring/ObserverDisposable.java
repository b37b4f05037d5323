package app.wiring;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;

public final class ObserverDisposable implements nb.d_2 {
	public final int kind;
	public final Object owner;
	public final Function listener;

	public ObserverDisposable(Object ownerArg, FunctionBase listenerArg, int kindArg) {
		this.kind = kindArg;
		this.owner = ownerArg;
		// Cast happens here, so a listener of the wrong type fails at construction, not at close.
		this.listener = (Function)listenerArg;
	}

	@Override
	public final void close() {
		int kindArg = this.kind;
		Function listenerArg = this.listener;
		Object ownerArg = this.owner;
		// Kind 0 detaches a variable change listener, any other kind removes an observer
		switch(kindArg) {
			case 0: {
				// Kind 0 needs owner to be zc.d_2 and listener Function1, otherwise
				// ClassCastException.
				zc.d_2 variable = (zc.d_2)ownerArg;
				Function1 onVariableChanged = (Function1)listenerArg;
				variable.d(onVariableChanged);
				return;
			}
			default: {
				mc.b_2 observable = (mc.b_2)ownerArg;
				Function2 observer = (Function2)listenerArg;
				observable.a.remove(observer);
				return;
			}
		}
	}
}
