// Stand-in for DivKit's default parsing logger (ParsingErrorLogger.LOG): drops what it is given.
package json.logging;

import json.reader.ParseErrorHandler;

public class DefaultErrorHandler implements ParseErrorHandler {
    @Override
    public void onWarning(Exception warning) {
    }

    @Override
    public void onError(Exception error) {
    }
}
