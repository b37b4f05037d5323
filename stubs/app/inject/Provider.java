// Stand-in for an ad-SDK DI provider.
package app.inject;

public interface Provider {
    Object get();
}
