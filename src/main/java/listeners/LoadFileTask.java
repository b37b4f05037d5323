/*
 * After a 100 millisecond pause, passes the camera file to the main activity's crop step and then
 * closes its progress dialog.
 */
package listeners;

import android.net.Uri;

import com.obletix.backremove.ui.MainActivity;

public final class LoadFileTask implements Runnable {

    public final MainActivity activity;

    public LoadFileTask(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MainActivity act = activity;
        act.cropUri(Uri.fromFile(act.cameraFile));
        act.dismissProgressDialog();
    }
}
