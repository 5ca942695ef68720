package intercept;

/**
 * A request seen by an interceptor before it is sent.
 */
public interface InterceptRequest {
}
