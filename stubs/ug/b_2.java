// Stand-in for a kotlin-reflect descriptor node (shortened ug.b): a() gives its original, e() its overridden descriptors.
package ug;

public interface b_2 {
    b_2 a();

    Object e();
}
