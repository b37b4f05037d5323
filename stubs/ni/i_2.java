// Stand-in for a shortened Kotlin-reflect type marker (ni.i_2, a simple type), used only by SDK code merged into StorageDirs.
package ni;

public interface i_2 {
}
