// Stand-in for a shortened Glide cache strategy type (j3.d_2), used only by SDK code merged into StorageDirs.
package j3;

public interface d_2 {
}
