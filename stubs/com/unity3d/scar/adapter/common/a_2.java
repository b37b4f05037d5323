// Stand-in for Unity SCAR adapter (pending-signal counter): count and completion task.
package com.unity3d.scar.adapter.common;

public class a_2 {
    public int a;
    public Runnable b;
}
