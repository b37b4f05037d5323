package app.wiring;

/**
 * get returns a new StatelessComponent on every call, and Holder keeps one shared
 * InstanceProvider.
 */
public final class InstanceProvider implements sf.a_2 {
	@Override
	public final Object get() {
		return new StatelessComponent();
	}

	public static final class Holder {
		public static final InstanceProvider INSTANCE = new InstanceProvider();
	}
}
