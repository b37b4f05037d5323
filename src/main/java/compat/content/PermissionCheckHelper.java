/*
 * A static pass-through to Context.checkSelfPermission, so callers need no instance.
 */
package compat.content;

import android.content.Context;

public final class PermissionCheckHelper {

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
