// Stand-in for Glide's Resource (shortened y2.u_2), used only by SDK code merged into StorageDirs.
package y2;

public interface u_2 {
    Object get();
}
