// Stand-in for Unity SCAR adapter (GMA load listener): receives errors.
package com.unity3d.scar.adapter.common;

public interface d_2 {
    void handleError(b_2 error);
}
