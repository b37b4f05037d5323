/*
 * Application subclass that adds nothing to Android's default application behavior.
 */
package com.obletix.backremove;

import android.app.Application;

public class DpmApplication extends Application {
}
