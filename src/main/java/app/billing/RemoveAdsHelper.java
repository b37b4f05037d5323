/*
 * Keeps the remove-ads state on the device and decides from it whether ads are shown. savePurchase
 * stores a random salt, an AES-encrypted device id and the product id in the default preferences.
 * restorePurchase uses the age of the stored purchase time to choose between trusting it, querying
 * Play Billing again through BillingManager, or clearing it and checking again. All results reach
 * callers as int codes, where 2 means owned and 0 means not owned.
 */
package app.billing;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.obletix.backremove.ui.MainActivity;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.crypto.AesCipherUtil;
import app.device.DeviceIdentity;
import app.util.PurchasePrefs;

public final class RemoveAdsHelper {

    public interface EmptyCallback {}

    public interface BoolCallback {
        void onResult(boolean result);
    }

    public interface IntCallback {
        void onResult(int resultCode);
    }

    public interface PurchaseCallback {
        void onPurchaseResult(int resultCode, String sku);
    }

    // Ads stay off only while the stored token decrypts to this device's id
    public static boolean shouldShowAds(Activity activity) {

        // Devices without support always show ads, because there is no device id to compare
        // against.
        if (DeviceIdentity.isSupported(activity)) {
            String h1 = DeviceIdentity.getDeviceId(activity);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            String h2 = sharedPreferences.getString("j3wXhZ3pngwu", null);
            if (h2 != null) {
                String h4 = sharedPreferences.getString("G5185PRhZrrz", null);
                if (h4 != null) {
                    // The key material is a fixed prefix plus the per-install salt, built the same
                    // way savePurchase builds it when encrypting.
                    String h3 = "MkeQWt4QN58bwYjf2l0TymdB" + h2;
                    try {
                        if (AesCipherUtil.decrypt(h3, h4).equals(h1)) {
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    public static void restorePurchase(MainActivity activity, BillingManager billingManager, boolean fullCheck, IntCallback callback) {
        // Without device support the token is cleared and 0 is reported before any billing query.
        if (!DeviceIdentity.isSupported(activity)) {
            savePurchase(activity, null, true);
            callback.onResult(0);
            return;
        }

        // fullCheck skips the age rules and always asks Play Billing.
        if (fullCheck) {
            queryPurchases(activity, billingManager, callback);
        } else {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            long iapRemoveAdds = sharedPreferences.getLong("iapRemoveAds", 0);
            long elapsed = System.currentTimeMillis() - iapRemoveAdds;
            // After 28 days the token is cleared and the purchase checked again; after 2 days it is only re-queried
            if (elapsed > 2419200000L) {
                savePurchase(activity, null, true);
                queryPurchases(activity, billingManager, new RemoveAdsCallback(activity));
                callback.onResult(0);
            } else if (elapsed > 172800000L) {
                queryPurchases(activity, billingManager, callback);
            } else {
                // Within two days the stored purchase is trusted without any query.
                callback.onResult(2);
            }
        }
    }

    public static void queryPurchases(MainActivity activity, BillingManager billingManager, IntCallback callback) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);

        String skuRemoveAds =  sharedPreferences.getString("skuRemoveAds", null);
        // The saved product id is what the later check compares against. Without one there is
        // nothing to restore, so the stored state is reset and 0 is reported.
        if(skuRemoveAds!= null) {
            PurchaseResultCallback purchaseResult = new PurchaseResultCallback(activity, callback);
            BoolCallback restorePurchasesCallback = new RestorePurchasesCallback(billingManager, skuRemoveAds, purchaseResult);
            // connect reports to RestorePurchasesCallback, which queries purchases only if setup
            // succeeded.
            billingManager.connect(restorePurchasesCallback);
        } else {
            savePurchase(activity, null, true);
            PurchasePrefs.saveRemoveAdsPurchase(activity, 0L);
            callback.onResult(0);
        }
    }

    public static void savePurchase(Activity activity, String skuRemoveAds, boolean deleteOnly) {
        // deleteOnly removes only the ciphertext. The salt and product id stay, but shouldShowAds
        // then returns true.
        if(deleteOnly) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("G5185PRhZrrz", null);
            editor.commit();
        } else {
            String id = DeviceIdentity.getDeviceId(activity);
            // A new salt on every save, so each save gives a different key and a different
            // ciphertext.
            String h2 = UUID.randomUUID().toString();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("j3wXhZ3pngwu", h2);
            // The salt is committed before encryption. If encryption then throws, the old
            // ciphertext no longer matches the new salt and ads are shown.
            editor.commit();

            try {
                String h3 = "MkeQWt4QN58bwYjf2l0TymdB" + h2;

                String h4;
                try {
                    SecretKeySpec keySpec = AesCipherUtil.deriveKey(h3);
                    byte[] iv =  AesCipherUtil.iv;
                    byte[] idBytes = id.getBytes("UTF-8");

                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
                    // NO_WRAP keeps the Base64 text on one line, so it comes back out of
                    // preferences unchanged.
                    h4 = Base64.encodeToString(cipher.doFinal(idBytes), Base64.NO_WRAP);
                } catch (UnsupportedEncodingException e) {
                    throw new GeneralSecurityException(e);
                }

                SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                editor2.putString("G5185PRhZrrz", h4);
                editor2.commit();

                // restorePurchase measures the elapsed time from this stored value.
                PurchasePrefs.saveRemoveAdsPurchase(activity, System.currentTimeMillis());

                SharedPreferences sharedPreferences3 = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor3 = sharedPreferences3.edit();
                editor3.putString("skuRemoveAds", skuRemoveAds);
                editor3.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
