// Stand-in for a shortened ad-SDK helper (f4.t_2): null-safe string equality.
package f4;

public final class t_2 {
    public static boolean d(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
