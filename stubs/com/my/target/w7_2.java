// Stand-in for myTarget SDK (shortened target.w7): a task.
package com.my.target;

public class w7_2 {
    public void b() {
    }
}
