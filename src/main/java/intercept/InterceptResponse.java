package intercept;

/**
 * A response seen by an interceptor when it arrives.
 */
public interface InterceptResponse {
}
