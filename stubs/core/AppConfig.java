// Stand-in for an ad-SDK config (DI-provided; not the app's config.AppConfig).
package core;

public class AppConfig {
}
