// Stand-in for a shortened Glide lifecycle listener (l3.g_2), implemented by SDK code merged into StorageDirs.
package l3;

public interface g_2 {
    void a();
}
