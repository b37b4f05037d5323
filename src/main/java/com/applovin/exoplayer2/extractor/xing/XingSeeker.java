/*
 * Maps between byte positions and playback times in an MP3 stream using a Xing header. create
 * reads the header flags, frame count, data size and a 100-entry table of contents; it returns
 * null when the frame-count flag is clear or the count is zero. getTimeUs and getSeekPoints
 * interpolate linearly inside the table, where entry i is the byte offset, scaled to 0..256 of the
 * data size, at which i percent of the duration begins. Without a table the seeker is unseekable
 * and seeks go to the first frame after the header.
 */
package com.applovin.exoplayer2.extractor.xing;

import com.applovin.exoplayer2.audio.MpegAudioUtil;
import com.applovin.exoplayer2.extractor.SeekMap;
import com.applovin.exoplayer2.extractor.SeekPoint;
import com.applovin.exoplayer2.util.Assertions;
import com.applovin.exoplayer2.util.Log;
import com.applovin.exoplayer2.util.ParsableByteArray;
import com.applovin.exoplayer2.util.Util;

final class XingSeeker implements Seeker {
   private final int frameSize;
   private final long startPosition;
   private final long dataSize;
   private final long durationUs;
   /**
    * Null when the header lacks a data size or table; isSeekable depends only on this.
    */
   private final long[] tableOfContents;
   private final long endPosition;

   private XingSeeker(long startPosition, int frameSize, long durationUs) {
      this(startPosition, frameSize, durationUs, -1L, null);
   }

   private long getTimeForPercent(int percent) {
      return this.durationUs * percent / 100L;
   }

   @Override
   public long getDurationUs() {
      return this.durationUs;
   }

   @Override
   public long getDataEndPosition() {
      return this.endPosition;
   }

   private XingSeeker(long startPosition, int frameSize, long durationUs, long dataSize, long[] tableOfContents) {
      this.startPosition = startPosition;
      this.frameSize = frameSize;
      this.durationUs = durationUs;
      this.tableOfContents = tableOfContents;
      this.dataSize = dataSize;
      // Stays -1 when the data size is unknown, as the three-argument constructor passes -1.
      this.endPosition = dataSize != -1L ? startPosition + dataSize : -1L;
   }

   public static XingSeeker create(long inputLength, long position, MpegAudioUtil.Header header, ParsableByteArray buffer) {
      int samplesPerFrame = header.samplesPerFrame;
      int sampleRate = header.sampleRate;
      int flags = buffer.readInt();
      if ((flags & 1) == 1) {
         int frames = buffer.readUnsignedIntToInt();
         if (frames != 0) {
            // With 1000 frames of 1152 samples at 44100 Hz this gives about 26,122,449 us, roughly
            // 26.1 seconds.
            long durationUs = Util.scaleLargeTimestamp(frames, samplesPerFrame * 1000000L, sampleRate);
            // Without both the data size and the table of contents the stream is not seekable.
            if ((flags & 6) != 6) {
               return new XingSeeker(position, header.frameSize, durationUs);
            }

            long dataSize = buffer.readUnsignedInt();
            long[] tableOfContents = new long[100];

            for(int i = 0; i < 100; ++i) {
               tableOfContents[i] = buffer.readUnsignedByte();
            }

            // A mismatch is only logged, and the header's own data size is still used.
            if (inputLength != -1) {
               long expectedLength = position + dataSize;
               if (inputLength != expectedLength) {
                  Log.w("XingSeeker", "XING data size mismatch: " + inputLength + ", " + expectedLength);
               }
            }

            return new XingSeeker(position, header.frameSize, durationUs, dataSize, tableOfContents);
         }
      }

      return null;
   }

   @Override
   public long getTimeUs(long position) {
      long offset = position - this.startPosition;
      // Positions inside the first frame, which holds the Xing header itself, map to time 0.
      if (this.isSeekable() && offset > (long)this.frameSize) {
         long[] table = Assertions.checkStateNotNull(this.tableOfContents);
         // Table entries are byte offsets scaled to 0..256 of the data size.
         double percent = (double)offset * 256.0 / (double)this.dataSize;
         int index = Util.binarySearchFloor(table, (long)percent, true, true);
         long timeUs1 = this.getTimeForPercent(index);
         long tableValue = table[index];
         int next = index + 1;
         long timeUs2 = this.getTimeForPercent(next);
         long nextTableValue;
         // The last entry has no successor, so the end of the data, 256 on the scaled range,
         // bounds it.
         if (index == 99) {
            nextTableValue = 256L;
         } else {
            nextTableValue = table[next];
         }

         // With index 10, entries 20 and 30, and percent 25, the fraction is 0.5, so the result
         // lies halfway between 10% and 11% of the duration. When two entries are equal, the
         // fraction is 0, which avoids division by zero.
         return Math.round((tableValue == nextTableValue ? (double)0.0F : (percent - (double)tableValue) / (double)(nextTableValue - tableValue)) * (timeUs2 - timeUs1)) + timeUs1;
      } else {
         return 0L;
      }
   }

   @Override
   public SeekMap.SeekPoints getSeekPoints(long timeUs) {
      if (!this.isSeekable()) {
         // Without a table, every time maps to the first frame after the Xing frame.
         return new SeekMap.SeekPoints(new SeekPoint(0L, this.startPosition + (long)this.frameSize));
      } else {
         long clampedTimeUs = Util.constrainValue(timeUs, 0L, this.durationUs);
         double percent = (double)clampedTimeUs * (double)100.0F / (double)this.durationUs;
         double offsetPercent = (double)0.0F;
         if (!(percent <= (double)0.0F)) {
            if (percent >= (double)100.0F) {
               offsetPercent = (double)256.0F;
            } else {
               int index = (int)percent;
               long[] table = Assertions.checkStateNotNull(this.tableOfContents);
               double tableValue = (double)table[index];
               // At 10.5% with entries 20 and 30, this gives 25 on the 0..256 scale.
               offsetPercent = tableValue + ((double)(index == 99 ? 256L : table[index + 1]) - tableValue) * (percent - (double)index);
            }
         }

         // The lower bound keeps seeks out of the Xing frame, and the upper bound keeps them
         // inside the audio data.
         long offset = Util.constrainValue(Math.round(offsetPercent / (double)256.0F * (double)this.dataSize), (long)this.frameSize, this.dataSize - 1L);
         return new SeekMap.SeekPoints(new SeekPoint(clampedTimeUs, this.startPosition + offset));
      }
   }

   @Override
   public boolean isSeekable() {
      return this.tableOfContents != null;
   }
}
