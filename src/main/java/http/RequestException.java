package http;

/**
 * A request that could not be carried out.
 */
public class RequestException extends Exception {

    public RequestException(final String message) {
        // Carries only a message; no cause is kept.
        super(message);
    }
}
