// Stand-in for Gson's Gson class (copy in package json): only named as a parameter type.
package json;

public final class Gson {
}
