// Stand-in for the SDK's serial task queue: the thread running a task, notified when it ends.
package app.tasks;

import java.util.concurrent.atomic.AtomicReference;

public class SerialTaskQueue {
    public final AtomicReference<Thread> runningThread = new AtomicReference<>();

    public void onTaskFinished() {
    }
}
