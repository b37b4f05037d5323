// Stand-in for an ad SDK callback interface reached through a shortened name (o0.d).
package o0;

public interface d_2 {
}
