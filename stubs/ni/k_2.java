// Stand-in for a shortened Kotlin-reflect type argument marker (ni.k_2), used only by SDK code merged into StorageDirs.
package ni;

public interface k_2 {
}
