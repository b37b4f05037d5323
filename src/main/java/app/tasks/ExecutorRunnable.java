/*
 * Holds a task together with an executor; it runs nothing itself.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class ExecutorRunnable {
   public final Runnable task;
   public final Executor executor;

   public ExecutorRunnable(Executor executor, Runnable task) {
      this.executor = executor;
      this.task = task;
   }
}
