// Stand-in for Glide's load options (shortened w2.g_2), used only by SDK code merged into StorageDirs.
package w2;

public class g_2 {
}
