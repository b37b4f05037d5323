// Stand-in for DivKit's ParsingException: a parse failure and its reason (field c).
package com.yandex.div.json;

import json.reader.p_2;

public class ParsingException extends RuntimeException {
    public final p_2 c;

    public ParsingException(p_2 reason, String message, Throwable cause) {
        super(message, cause);
        c = reason;
    }
}
