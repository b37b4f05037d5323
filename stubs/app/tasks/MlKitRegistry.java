// Stand-in for ML Kit common (MlKitContext, shortened): the shared context whose executor runs detectors.
package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class MlKitRegistry {

    private static MlKitRegistry instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "mlkit-detector");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Creates the instance on first use; ML Kit's getInstance throws IllegalStateException before
     * initialization.
     */
    public static synchronized MlKitRegistry getInstance() {
        if (instance == null) {
            instance = new MlKitRegistry();
        }
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
