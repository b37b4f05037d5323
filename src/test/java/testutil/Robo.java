/*
 * Drives Robolectric's paused main looper in 50 ms steps and sleeps real time between checks, so
 * posted main-thread work and real background threads both progress until the condition holds or
 * the wall-clock timeout ends.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets the app's worker threads and the main looper run, as the device would. */
public final class Robo {
    private Robo() {
    }

    /** Runs the main looper (advancing its clock) and waits for worker threads until cond holds. */
    public static boolean until(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                // Each pass moves the looper clock 50 ms but waits only about 20 ms, so
                // settle(100) can advance looper time by up to 250 ms.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return cond.getAsBoolean();
    }

    /** Lets threads and the looper run for the given time. */
    public static void settle(long ms) {
        until(() -> false, ms);
    }
}
