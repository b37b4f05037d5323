/*
 * Each get call pulls an AppService and then a ConsentManager from the two injected providers, and
 * returns them together as a freshly built ServicePair.
 */
package app.inject;

import fc.AppService;
import fc.ConsentManager;

public final class ServicePairFactory implements sf.a_2 {
   public final sf.a_2<AppService> serviceProvider;
   public final sf.a_2<ConsentManager> configProvider;

   public ServicePairFactory(sf.a_2 serviceProvider, kf.a_2 configProvider) {
      this.serviceProvider = serviceProvider;
      this.configProvider = configProvider;
   }

   @Override
   public final Object get() {
      AppService service = this.serviceProvider.get();
      ConsentManager consentManager = this.configProvider.get();
      return new ServicePair(service, consentManager);
   }
}
