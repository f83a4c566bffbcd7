package scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class IoScheduler {
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    /**
     * The shared background executor for I/O work: one thread, which runs the work in the order it
     * was handed in.
     */
    public static ExecutorService io() {
        return IO;
    }
}
