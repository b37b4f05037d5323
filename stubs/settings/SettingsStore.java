// Stand-in for an ad-SDK settings store (DI-provided).
package settings;

public class SettingsStore {
}
