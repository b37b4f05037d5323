// Stand-in for an ad-SDK consent manager (shortened package fc, DI-provided).
package fc;

public class ConsentManager {
}
