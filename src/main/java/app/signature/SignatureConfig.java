/*
 * Holds the list that a fingerprint check compares against and the static slot for the running
 * app's own fingerprint; entries must use the format described below to match.
 */
package app.signature;

/**
 * Signing-certificate fingerprints of the release builds (SHA-1, lowercase, colon-separated).
 * The real values are not known here, so these entries match no certificate.
 */
public final class SignatureConfig {

    /** The running app's fingerprint, read once by SignatureCheckTask. */
    public static String appSignature;

    public static final String[] validSignatures = {
            "release-certificate-sha1-unknown",
            "upload-certificate-sha1-unknown"
    };
}
