package protocol;

/**
 * State shared by the steps that execute one request.
 */
public interface ExecutionContext {
}
