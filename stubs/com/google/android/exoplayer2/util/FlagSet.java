// Stand-in for ExoPlayer FlagSet.
package com.google.android.exoplayer2.util;

public final class FlagSet {
}
