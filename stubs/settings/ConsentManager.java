// Stand-in for an ad-SDK consent manager (DI-provided).
package settings;

public class ConsentManager {
}
