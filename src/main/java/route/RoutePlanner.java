package route;

import http.Host;
import http.Request;
import http.RequestException;

public interface RoutePlanner {
    /**
     * RequestException is the only checked failure that callers of connect must handle.
     */
    RouteConnection connect(Host target, Request request,
                                  protocol.ExecutionContext context) throws RequestException;
}
