// Stand-in for the Appodeal SDK (GDPRUserConsent): the GDPR choice.
package com.appodeal.ads.regulator;

public enum GDPRUserConsent {
    Personalized,
    NonPersonalized
}
