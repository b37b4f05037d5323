// Stand-in for a shortened Firebase component (c9.c_2.a_2) built from one dependency by SDK code merged into StorageDirs.
package c9;

public class c_2 {
    public static class a_2 {
        public final Object a;

        public a_2(Object dependency) {
            this.a = dependency;
        }
    }
}
