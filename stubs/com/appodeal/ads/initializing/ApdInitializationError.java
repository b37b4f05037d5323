// Stand-in for the Appodeal SDK (ApdInitializationError): one initialization error.
package com.appodeal.ads.initializing;

public class ApdInitializationError extends Exception {
}
