/*
 * Wraps an HTTPS connection as a zero-argument Kotlin function that hands out the connection's
 * error stream each time it is invoked.
 */
package app.net;

import javax.net.ssl.HttpsURLConnection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorStreamGetter extends Lambda implements Function0 {
    public final HttpsURLConnection connection;

    public ErrorStreamGetter(HttpsURLConnection connection) {
        super(0);
        this.connection = connection;
    }

    /**
     * HttpURLConnection.getErrorStream returns null when there was no error or no error body, so
     * invoke can return null.
     */
    public final Object invoke() {
        return this.connection.getErrorStream();
    }
}
