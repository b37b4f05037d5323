/*
 * Sleeps for 1100 ms and logs an interrupt; SignatureCheckTask uses it as the splash screen's
 * minimum wait.
 */
package listeners;

public final class SleepTask implements Runnable {

    @Override
    public void run() {
        int SLEEP_TIME = 1100;
        try {
            Thread.sleep(SLEEP_TIME);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
