/*
 * Builds name strings: a colon-separated SHA-1 hex digest, two timestamps in the default time
 * zone, and the output image file name.
 */
package app.util;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileNameUtils {

    public static final String[] INVALID_FILENAME_CHARS = {"|", "\\", "?", "*", "<", ">", "\"", ":", ";",
            "/", "+", "'", "[", "]", "=", ".", ","};

    public static String sha1Hex(byte[] content) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(content);

        byte[] byteData = md.digest();
        String ret = "";
        for (int i = 0; i < byteData.length; i++) {
            if (i != 0) {
                ret += ":";
            }
            // Masking with 0xff maps a negative byte into 0..255, so -1 becomes ff; a single digit
            // gets a leading zero, so 0x0a gives 0a.
            String hex = Integer.toHexString(0xff & byteData[i]);
            if (hex.length() == 1) {
                ret += "0";
            }
            ret += hex;
        }
        // A 20-byte digest yields 40 hex digits joined by 19 colons, 59 characters in all.
        return ret;
    }

    public static String timestampSeconds() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        // Gives 14 digits, year first, down to seconds.
        return df.format(new Date());
    }

    public static String timestampMillis() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // Same order plus milliseconds, 17 digits.
        return df.format(new Date());
    }

    public static String newImageFileName(boolean landscapeMode) {
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyyHHmmss");
        // The day comes first here, unlike the two timestamp methods; the prefix and 14 digits
        // come before the extension.
        String ret = "Brr_" + df.format(new Date());

        // true selects the PNG extension, false the JPEG one.
        if (landscapeMode) {
            ret += ".png";
        } else {
            ret += ".jpg";
        }

        return ret;
    }
}
