/*
 * Declares opening a RouteConnection to a target host for a request within an execution context;
 * this can throw RequestException.
 */
package route;

import http.Host;
import http.RequestException;
import net.HttpRequest;

public interface RoutePlanner {
    RouteConnection connect(Host target, HttpRequest request,
                                  protocol.ExecutionContext context) throws RequestException;
}
