// Stand-in for a shortened Kotlin-reflect type marker (ni.h_2, any type), used only by SDK code merged into StorageDirs.
package ni;

public interface h_2 {
}
