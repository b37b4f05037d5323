/*
 * An immutable value whose four fields are set once in the constructor; nothing checks that
 * packageName and className match info.
 */
package model;

import android.content.pm.ResolveInfo;

/**
 * One app that can receive a share: its resolve info, component and label.
 */
public final class ShareAppItem {
    public final ResolveInfo info;
    public final String packageName;
    public final String className;
    public final String label;

    public ShareAppItem(ResolveInfo info, String packageName, String className, String label) {
        this.info = info;
        this.packageName = packageName;
        this.className = className;
        this.label = label;
    }
}
