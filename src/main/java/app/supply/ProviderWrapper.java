package app.supply;

import java.util.List;
import app.inject.Provider;
import app.items.ItemList;

public final class ProviderWrapper implements Provider {
    public final int kind;
    public final Object source;

    public ProviderWrapper(Object src, int kind) {
        this.kind = kind;
        this.source = src;
    }

    @Override
    public Object get() {
        // Kind 0 hands out the holder's config; any other kind wraps the list from the inner provider
        switch (kind) {
            case 0:
                return ((ConfigHolder) source).config;
            default:
                // Any nonzero kind requires source to be a Provider whose get() returns a List, or
                // the casts throw ClassCastException.
                Object inner = ((Provider) source).get();
                return new ItemList((List) inner);
        }
    }
}
