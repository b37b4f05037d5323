// Stand-in for a shortened Kotlin-reflect type (ki.p0_2, a simple type), used only by SDK code merged into StorageDirs.
package ki;

public interface p0_2 extends ni.i_2 {
}
