/*
 * Base for requests that hold a URI, configuration and context and build their request line from
 * them; subclasses supply only the method.
 */
package http;

import base.BasicRequestLine;
import config.RequestConfig;
import context.ContextFactory;
import net.RequestContext;
import net.RequestLine;

import java.net.URI;

/**
 * Basic HTTP request.
 *
 *
 */
public abstract class BaseRequest extends AbortableRequest implements UriRequest, ConfigurableRequest {

    /** Target resource. */
    private URI uri;

    /** Request configuration. */
    private RequestConfig config;

    private RequestContext context;

    /**
     * Set request configuration.
     *
     * @param config {@link RequestConfig} request configuration.
     */
    public void setConfig(final RequestConfig config) {
        this.config = config;
    }

    public void setContext(final RequestContext context) {
        this.context = context;
    }

    /**
     * Set request target resource URI.
     *
     * @param uri {@link URI} target resource.
     */
    public void setUri(final URI uri) {
        this.uri = uri;
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public RequestContext getContext() {
        // Without a set context, a new one is made from the protocol version on each call and not
        // stored.
        return context != null ? context : ContextFactory.create(getProtocolVersion());
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public abstract String getMethod();

    /**
     * @{inheritDoc}
     */
    @Override
    public RequestLine getRequestLine() {
        final String method = getMethod();
        final RequestContext context = getContext();
        final URI uri = getUri();
        String uritext = null;
        if (uri != null) {
            // toASCIIString percent-encodes any non-ASCII characters.
            uritext = uri.toASCIIString();
        }
        // A null or empty URI becomes "/", so a GET with no URI yields the line GET / with the
        // context.
        if (uritext == null || uritext.length() == 0) {
            uritext = "/";
        }
        return new BasicRequestLine(method, uritext, context);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public RequestConfig getConfig() {
        return config;
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public URI getUri() {
        return uri;
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public String toString() {
        // Calls getContext, so it may also create a context.
        return getMethod() + " " + getUri() + " " + getContext();
    }
}
