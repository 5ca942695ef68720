package http;

import net.Releasable;

import java.io.Closeable;

/**
 * {@link #close() Closeable} request.
 *
 */
public interface ClosableRequest extends Releasable, Closeable {

}
