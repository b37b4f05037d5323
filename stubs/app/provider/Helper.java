// Stand-in for an ad-SDK DI-provided helper.
package app.provider;

public class Helper {
}
