package app.tasks;

import com.google.android.gms.common.internal.Preconditions;

// Runs a task for its queue; only one thread may run a task of the queue at a time
public final class GuardedRunnable implements Runnable {
   public final SerialTaskQueue queue;
   public final Runnable task;

   public GuardedRunnable(SerialTaskQueue queue, Runnable task) {
      this.queue = queue;
      this.task = task;
   }

   public final void run() {
      Runnable task = this.task;
      SerialTaskQueue queue = this.queue;
      boolean idle;
      if (queue.runningThread.getAndSet(Thread.currentThread()) == null) {
         idle = true;
      } else {
         idle = false;
      }

      // Throws IllegalStateException when another thread already holds the queue, so two tasks of
      // one queue never run at once.
      Preconditions.checkState(idle);

      try {
         task.run();
      } catch (Throwable error) {
         // Release and notify even when the task throws; errors here are dropped so the task's own
         // error is what propagates.
         try {
            queue.runningThread.set(null);
            queue.onTaskFinished();
         } catch (Throwable ignored) {
         }

         throw error;
      }

      queue.runningThread.set(null);
      queue.onTaskFinished();
   }
}
