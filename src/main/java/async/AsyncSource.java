package async;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * A piece of work that runs once it is subscribed to: it completes when its source calls the
 * emitter's onComplete and fails when the source throws.
 */
public final class AsyncSource {
    public interface Source {
        void subscribe(SyncEmitter emitter) throws Exception;
    }

    private final Source source;
    private Executor executor = Runnable::run;

    private AsyncSource(Source source) {
        this.source = source;
    }

    public static AsyncSource create(Source source) {
        return new AsyncSource(source);
    }

    public AsyncSource subscribeOn(Executor executor) {
        this.executor = executor;
        return this;
    }

    public void subscribe(Runnable onComplete, Consumer<Throwable> onError) {
        executor.execute(() -> {
            try {
                source.subscribe(new SyncEmitter(onComplete));
            } catch (Throwable error) {
                onError.accept(error);
            }
        });
    }
}
