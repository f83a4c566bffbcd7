package async;

/**
 * The handle that an {@link AsyncSource}'s source is given; the source completes by calling
 * {@link #onComplete()}.
 */
public final class SyncEmitter {
    private final Runnable onComplete;

    SyncEmitter(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void onComplete() {
        onComplete.run();
    }
}
