// Stand-in for Firebase's direct executor (used as the executor of the fetch's onSuccessTask): runs work at once.
package tasks;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
