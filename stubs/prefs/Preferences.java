// Stand-in for an ad-SDK preferences holder (DI-provided).
package prefs;

public class Preferences {
}
