// Stand-in for a Criteo row callback (shortened publisher.u0) that holds a datatransport store.
package com.criteo.publisher;

public final class u0_2 implements r5.p_2.a_2 {
    public final r5.p_2 store;

    public u0_2(r5.p_2 store) {
        this.store = store;
    }

    public Object apply(Object cursor) {
        return null;
    }
}
