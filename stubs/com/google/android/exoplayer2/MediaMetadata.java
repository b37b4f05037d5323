// Stand-in for ExoPlayer MediaMetadata.
package com.google.android.exoplayer2;

public final class MediaMetadata {
}
