package app.provider;

/** Creates a new {@link Helper} on each call. */
public final class HelperProvider implements sf.a_2 {

    @Override
    public final Object get() {
        return new Helper();
    }

    /**
     * One shared provider instance, but each get() still returns a fresh Helper.
     */
    public static final class Holder {
        public static final HelperProvider INSTANCE = new HelperProvider();
    }
}
