// Stand-in for Unity SCAR adapter (ad event handler base): holds the caller's load listener.
package scarcallbacks;

import scarcommon.AdLoadListener;

public class ErrorHandler {
    public AdLoadListener adLoadListener;
}
