package async;

/**
 * The handle that an {@link AsyncSource}'s source is given. The source completes by returning.
 */
public final class SyncEmitter {
}
