// Stand-in for Google Play services Tasks (OnFailureListener): called when a task fails.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
