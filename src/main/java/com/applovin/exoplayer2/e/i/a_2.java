package com.applovin.exoplayer2.e.i;

import java.io.IOException;

/**
 * Reads the input in chunks of up to 2786 bytes and hands each chunk to b.
 */
public final class a_2 implements com.applovin.exoplayer2.e.h_2 {

    public static final com.applovin.exoplayer2.e.l_2 a = new com.applovin.exoplayer2.a0_2(1);

    public static com.applovin.exoplayer2.e.h_2[] b() {
        return a();
    }

    private static com.applovin.exoplayer2.e.h_2[] a() {
        return new com.applovin.exoplayer2.e.h_2[]{new a_2()};
    }

    private final b_2 b;
    private final com.applovin.exoplayer2.l.y_2 c;
    private boolean d;

    public a_2() {
        b = new b_2();
        c = new com.applovin.exoplayer2.l.y_2(2786);
    }

    @Override
    public int a(com.applovin.exoplayer2.e.i_2 input, com.applovin.exoplayer2.e.u_2 positionHolder) throws IOException {
        int bytesRead = input.a(c.d(), 0, 2786);
        // -1 from the read is passed on unchanged to the caller.
        if (bytesRead == -1) {
            return -1;
        }
        c.d(0);
        c.c(bytesRead);
        // d makes b.a(0L, 4) run once before the first chunk, and again after each seek.
        if (!d) {
            b.a(0L, 4);
            d = true;
        }
        b.a(c);
        return 0;
    }

    @Override
    public void c() {
    }

    @Override
    public void a(long position, long timeUs) {
        // Clearing d makes the next read repeat b's start call.
        d = false;
        b.a();
    }

    @Override
    public void a(com.applovin.exoplayer2.e.j_2 extractorOutput) {
        b.a(extractorOutput, new ad_2.d_2(0, 1));
        extractorOutput.a();
        extractorOutput.a(new com.applovin.exoplayer2.e.v_2.b_2(-9223372036854775807L));
    }

    /**
     * Accepts the input once four sync words are found at one candidate offset, skipping from each
     * frame to the next.
     */
    @Override
    public boolean a(com.applovin.exoplayer2.e.i_2 input) throws IOException {
        com.applovin.exoplayer2.l.y_2 scratchBuf = new com.applovin.exoplayer2.l.y_2(10);
        int startPosition = 0;
        while (true) {
            input.d(scratchBuf.d(), 0, 10);
            scratchBuf.d(0);
            int id3MagicNumber = scratchBuf.m();
            // Each leading tagged block is skipped; its header is 10 bytes, so a payload of 100
            // advances startPosition by 110.
            if (id3MagicNumber == 4801587) {
                scratchBuf.e(3);
                int payloadSize = scratchBuf.v();
                startPosition += payloadSize + 10;
                input.c(payloadSize);
            } else {
                input.a();
                input.c(startPosition);
                int secondFrameOffset = startPosition;
                while (true) {
                    int totalFramesRead = 0;
                    int frameLength = secondFrameOffset;
                    while (true) {
                        input.d(scratchBuf.d(), 0, 6);
                        scratchBuf.d(0);
                        int syncBits = scratchBuf.i();
                        if (syncBits != 2935) {
                            input.a();
                            // A mismatch moves the candidate one byte later and restarts the
                            // count; with startPosition 110, the search gives up at 8302.
                            frameLength++;
                            secondFrameOffset = frameLength;
                            if (secondFrameOffset - startPosition < 8192) {
                                input.c(secondFrameOffset);
                                break;
                            } else {
                                return false;
                            }
                        } else {
                            if (++totalFramesRead < 4) {
                                int frameSize = com.applovin.exoplayer2.b.b_2.a(scratchBuf.d());
                                if (frameSize != -1) {
                                    // The 6 header bytes just read count toward frameSize, so only
                                    // the rest is skipped.
                                    int skipAmount = frameSize - 6;
                                    input.c(skipAmount);
                                    continue;
                                } else {
                                    // An unreadable frame size rejects the whole input instead of
                                    // trying the next offset.
                                    return false;
                                }
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
        }
    }

}
