// Stand-in for the attribution SDK's deep-link event kinds (AppsFlyer-like).
package app.deeplink;

public enum DeepLinkEvent { DEEP_LINK }
