// Stand-in for a shortened Kotlin-reflect type (ki.z, a flexible type), used only by SDK code merged into StorageDirs.
package ki;

public interface z {
}
