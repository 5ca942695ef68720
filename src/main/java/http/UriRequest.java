package http;

import net.HttpRequest;

import java.net.URI;

/**
 * HTTP request with a target {@link URI resources}.
 *
 */
public interface UriRequest extends HttpRequest {

    /**
     * Returns the request method.
     *
     * @return Request method.
     */
    String getMethod();

    /**
     * @return Request execution status.
     */
    boolean isAborted();

    /**
     * Returns the target URI.
     *
     * @return The request URI, or {@code null} if it has not been set.
     */
    URI getUri();
}
