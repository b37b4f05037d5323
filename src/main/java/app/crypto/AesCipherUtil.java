/*
 * Holds the fixed IV and the key derivation for the ad-free token and decrypts stored tokens;
 * decrypt must get the same pass phrase that was used to encrypt.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC helpers for the ad-free token (RemoveAdsHelper). The key is the SHA-256 of the pass
 * phrase; the IV is fixed, so the same pass and text always give the same token.
 */
public final class AesCipherUtil {
    /**
     * 16 bytes, one AES block, the IV size that CBC needs.
     */
    public static final byte[] iv = new byte[16];

    public static SecretKeySpec deriveKey(String pass) throws Exception {
        // SHA-256 gives 32 bytes, so the key is always an AES-256 key whatever the length of the
        // pass phrase.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(pass.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }

    /** Inverts RemoveAdsHelper.savePurchase: Base64 (NO_WRAP) of AES/CBC/PKCS7Padding over UTF-8. */
    public static String decrypt(String pass, String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, deriveKey(pass), new IvParameterSpec(iv));
        // A wrong pass phrase or altered text usually fails the padding check and throws; bad
        // Base64 throws too, and both reach the caller.
        byte[] plain = cipher.doFinal(Base64.decode(base64, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
