// Stand-in for Kotlin's Ref.ObjectRef (shortened gg.a0): a mutable reference.
package gg;

public class a0_2 {
    public Object c;
}
