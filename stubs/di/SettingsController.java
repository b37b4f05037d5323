// Stand-in for an ad-SDK settings controller, built by di.AppodealHelperProvider.
package di;

import core.AppConfig;
import prefs.Preferences;
import settings.ConsentManager;
import settings.SettingsStore;

public class SettingsController {
    public SettingsController(AppConfig config, SettingsStore store, sf.a_2<ConsentManager> consent, Preferences preferences) {
    }
}
