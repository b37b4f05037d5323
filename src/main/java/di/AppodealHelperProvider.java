/*
 * Builds a new SettingsController on each get() call from four injected a_2 sources. Three of them
 * are resolved through get() first, while the ConsentManager source is passed on unresolved.
 */
package di;

import core.AppConfig;
import prefs.Preferences;
import settings.ConsentManager;
import settings.SettingsStore;
import sf.a_2;

public final class AppodealHelperProvider implements a_2<SettingsController> {
    /**
     * The field names do not match the types: consentProvider yields Preferences, contextProvider
     * yields ConsentManager and tProvider yields AppConfig.
     */
    public final a_2<Preferences> consentProvider;
    public final a_2<AppConfig> tProvider;
    public final a_2<ConsentManager> contextProvider;
    public final a_2<SettingsStore> preferencesProvider;

    public AppodealHelperProvider(a_2<AppConfig> tProvider, a_2<SettingsStore> preferencesProvider, a_2<ConsentManager> contextProvider, a_2<Preferences> consentProvider) {
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.tProvider = tProvider;
        this.consentProvider = consentProvider;
    }

    @Override
    public final SettingsController get() {
        AppConfig t = tProvider.get();
        SettingsStore preferences = preferencesProvider.get();
        Preferences consent = consentProvider.get();
        return new SettingsController(t, preferences, contextProvider, consent);
    }
}
