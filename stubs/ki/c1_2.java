// Stand-in for kotlin-reflect's TypeConstructor (shortened ki.c1): n() gives its declaration.
package ki;

public interface c1_2 {
    ug.j_2 n();
}
