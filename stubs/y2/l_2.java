// Stand-in for Glide (com.bumptech.glide.load.engine.DiskCacheStrategy, shortened): the cache strategy a request names; this stand-in keeps no disk cache.
package y2;

public final class l_2 {
    public static final l_2 c = new l_2();
}
