// Stand-in for Firebase's ComponentFactory (shortened l7.e).
package l7;

public interface e_2 {
    Object c(s container);
}
