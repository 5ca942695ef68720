package cancel;

/**
 * Marks the handle through which a running request is cancelled.
 */
public interface Cancellable {
}
