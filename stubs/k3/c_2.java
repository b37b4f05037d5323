// Stand-in for a shortened Glide resource transcoder (k3.c_2), implemented by SDK code merged into StorageDirs.
package k3;

public interface c_2 {
    y2.u_2 b(y2.u_2 resource, w2.g_2 options);
}
