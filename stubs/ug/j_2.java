// Stand-in for kotlin-reflect's DeclarationDescriptor (shortened ug.j): b_5() gives the containing declaration.
package ug;

public interface j_2 {
    j_2 b_5();
}
