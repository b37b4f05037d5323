// Stand-in for a shortened Glide disk-cache strategy (q6.d_2), used only by SDK code merged into StorageDirs.
package q6;

public class d_2 implements j3.d_2 {
}
