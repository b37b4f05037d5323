// Stand-in for Material's elevation overlay provider (shortened i6.a_2): a is whether the overlay is on.
package i6;

public class a_2 {
    public boolean a;
}
