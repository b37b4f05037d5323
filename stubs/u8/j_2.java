// Stand-in for a library's object constructor (shortened u8.j).
package u8;

public interface j_2 {
    Object d();
}
