// Stand-in for an ad-SDK DI pair of service and consent manager.
package app.inject;

import fc.AppService;
import fc.ConsentManager;

public class ConfigPair {
    public ConfigPair(AppService service, ConsentManager consentManager) {
    }
}
