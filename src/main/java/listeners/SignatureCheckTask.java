/*
 * Drives the splash screen. It runs a fixed delay and configuration loading in parallel, waits for
 * both, and then checks the app's signing certificate on the UI thread. A matching SHA-1
 * fingerprint opens MainActivity and closes the splash; otherwise an error dialog offers only an
 * exit button. The fingerprint is cached in SignatureConfig.appSignature, so later runs skip
 * reading package info. run must be called off the UI thread, because the joins block for at least
 * the 1100 ms sleep.
 */
package listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import app.signature.DialogCancelListener;
import app.signature.ExitButtonListener;
import app.signature.SignatureConfig;
import app.util.FileNameUtils;
import com.obletix.backremove.R;
import com.obletix.backremove.ui.MainActivity;
import com.obletix.backremove.ui.SplashActivity;

import java.security.MessageDigest;

public final class SignatureCheckTask implements Runnable {

    public final SplashActivity activity;

    public SignatureCheckTask(SplashActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        SplashActivity act = activity;

        // Both threads start before either join, so the wait lasts as long as the slower of the
        // two, not their sum. For example, a 400 ms config load still waits 1100 ms, while a 1500
        // ms load waits 1500 ms.
        Thread t1 = new Thread(new SleepTask());
        Thread t2_3 = new Thread(new InitTask(act));
        t1.start();
        t2_3.start();

        try {
            t1.join();
            t2_3.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        boolean destroyed = act.destroyed;
        // When the splash's destroyed flag is set, nothing further happens: no check, no
        // navigation and no dialog.
        if (!destroyed) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SplashActivity splash = activity;
                    Context context = splash.activityRef;
                    // Read and cache the signing certificate fingerprint once
                    if (SignatureConfig.appSignature == null) {
                        try {
                            PackageInfo packageInfo = context.getPackageManager()
                                    .getPackageInfo(context.getPackageName(), 64);
                            String info = "";
                            // Each signature overwrites appSignature, so with several signatures
                            // the last one's lowercase fingerprint is the one kept.
                            for (Signature signature : packageInfo.signatures) {
                                String fingerprint = FileNameUtils.sha1Hex(signature.toByteArray());
                                String withFingerprint = info + "SHA-1:" + fingerprint + "\n";
                                MessageDigest digest = MessageDigest.getInstance("SHA-1");
                                digest.update(signature.toByteArray());
                                info = withFingerprint + "hash:" + Base64.encodeToString(digest.digest(), 0) + "\n";
                                SignatureConfig.appSignature = fingerprint.toLowerCase();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Compare against the first two known signatures
                    boolean signatureValid = false;
                    // Only the first two entries of validSignatures are compared, and each is
                    // lowercased to match the already-lowercase appSignature. The array must hold
                    // at least two entries, or indexing throws.
                    for (int i = 0; i < 2; i++) {
                        String expected = SignatureConfig.validSignatures[i].toLowerCase();
                        String actual = SignatureConfig.appSignature;
                        if (actual != null && actual.equals(expected)) {
                            signatureValid = true;
                            break;
                        }
                    }
                    // On a match, the splash starts MainActivity and finishes, so pressing back
                    // does not return to the splash.
                    if (signatureValid) {
                        splash.startActivity(new Intent(splash.activityRef, MainActivity.class));
                        splash.finish();
                    } else {
                        SplashActivity dialogActivity = splash.activityRef;
                        AlertDialog dialog = new AlertDialog.Builder(dialogActivity).create();
                        dialog.setTitle(dialogActivity.getResources().getString(R.string.signatureErrorTitle));
                        dialog.setIcon(R.mipmap.ic_launcher);
                        dialog.setMessage(dialogActivity.getResources().getString(R.string.signatureErrorMsgFree));
                        dialog.setButton(dialogActivity.getResources().getString(R.string.exit),
                                new ExitButtonListener(dialogActivity));
                        // A touch outside does not close the dialog; other cancels, such as back,
                        // go to DialogCancelListener.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setOnCancelListener(new DialogCancelListener(dialogActivity));
                        dialog.show();
                    }
                }
            });

        }
    }
}
