/*
 * Holds the method, target URI and protocol context of a request line in final fields set once by
 * the constructor; the getters return the stored references as given, and nothing here checks them
 * for null.
 */
package base;

import net.RequestContext;
import net.RequestLine;

/**
 * Immutable {@link RequestLine}.
 */
public class BasicRequestLine implements RequestLine {

    private final String method;
    private final String uri;
    private final RequestContext context;

    public BasicRequestLine(final String method, final String uri, final RequestContext context) {
        this.method = method;
        this.uri = uri;
        this.context = context;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public RequestContext getContext() {
        return context;
    }
}
