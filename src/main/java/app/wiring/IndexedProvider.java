/*
 * Each get builds a new object from one value of each provider: index 0 makes an IndexedComponent,
 * and every other index makes an l0_2. Both providers must yield the types the chosen branch casts
 * to, or get throws ClassCastException.
 */
package app.wiring;

import fc.l0_2;

public final class IndexedProvider implements sf.a_2 {
	public final int index;
	public final sf.a_2 firstProvider;
	public final sf.a_2 secondProvider;

	public IndexedProvider(sf.a_2 firstArg, sf.a_2 secondArg, int indexArg) {

		super();
		this.index = indexArg;
		this.firstProvider = firstArg;
		this.secondProvider = secondArg;
	}

	@Override
	public final Object get() {
		// The index selects which object is built from the two providers
		switch(this.index) {
			case 0: {
				return (Object)new IndexedComponent(((mc.c_2)this.firstProvider.get()), ((tb.f)this.secondProvider.get()));
			}
			default: {
				return (Object)new l0_2(((fd.a_2)this.firstProvider.get()), ((fd.a_2)this.secondProvider.get()));
			}
		}
	}
}
