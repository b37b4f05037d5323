package app.wiring;

/**
 * Each get builds a new CompositeComponent from one value of each provider, taken in order: first,
 * then second.
 */
public final class CompositeProvider implements sf.a_2 {
	public final sf.a_2<mc.c_2> first;
	public final sf.a_2<tb.f> second;

	public CompositeProvider(sf.a_2<mc.c_2> firstArg, sf.a_2<tb.f> secondArg) {
		super();
		this.first = firstArg;
		this.second = secondArg;
	}

	@Override
	public final Object get() {
		CompositeComponent component = new CompositeComponent(((mc.c_2)this.first.get()), ((tb.f)this.second.get()));
		return (Object)component;
	}
}
