/*
 * Wraps an HTTPS connection as a zero-argument Kotlin function that hands out the connection's
 * input stream each time it is invoked.
 */
package app.net;

import javax.net.ssl.HttpsURLConnection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InputStreamGetter extends Lambda implements Function0 {
    public final HttpsURLConnection connection;

    public InputStreamGetter(HttpsURLConnection connection) {
        super(0);
        this.connection = connection;
    }

    public final Object invoke() {
        try {
            return this.connection.getInputStream();
        } catch (Throwable thrown) {
            // getInputStream can throw IOException, which invoke cannot declare; rethrow passes
            // the original exception on unwrapped, and the outer throw only ends the catch branch
            // without a return value.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
