/*
 * Receives parse warnings and errors; DEFAULT_LOGGER offers a shared default instance.
 */
package json.reader;

import json.logging.DefaultErrorHandler;

public interface ParseErrorHandler {
    DefaultErrorHandler DEFAULT_LOGGER = new DefaultErrorHandler();

    void onWarning(Exception warning);

    void onError(Exception error);
}
