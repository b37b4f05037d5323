// Stand-in for an ad-SDK DI holder of a config.
package app.supply;

public class ConfigHolder {
    public Object config;
}
