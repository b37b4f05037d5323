// Stand-in for an ad-SDK service (shortened package fc, DI-provided).
package fc;

public class AppService {
}
