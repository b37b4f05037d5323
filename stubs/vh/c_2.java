// Stand-in for kotlin-reflect's DescriptorUtils (shortened vh.c): a_5.C() names a declaration.
package vh;

public class c_2 {
    public static class a_5 {
        public static String C(ug.j_2 declaration) {
            return String.valueOf(declaration);
        }
    }
}
