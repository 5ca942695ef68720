/*
 * Collects request parts, either set directly or copied from an existing request, and build turns
 * them into a request object. copyFrom reads the method and context from the request line and the
 * URI, headers, entity and configuration from whichever interfaces the request implements. build
 * then decides whether parameters become a form body or URI query parameters, and picks an
 * entity-carrying request class only when there is a body.
 */
package http;

import base.HeaderGroup;
import charsets.Charsets;
import config.RequestConfig;
import entity.UrlEncodedEntity;
import net.EntityHolder;
import net.HttpEntity;
import net.HttpRequest;
import net.NameValuePair;
import net.RequestContext;
import util.Checks;
import util.UriBuilder;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedList;

/**
 * Builder for {@link UriRequest} instances.
 * <p>
 * All fields default to being {@code null}; a missing URI is built as {@code "/"}.
 *
 */
public class RequestBuilder {

    private String method;

    private URI uri;
    private HeaderGroup headers;
    private HttpEntity entity;

    private LinkedList<NameValuePair> params;
    private RequestConfig config;
    private RequestContext context;

    /**
     * The method stays null unless copyFrom sets it.
     */
    RequestBuilder() {
        this(null);
    }

    RequestBuilder(final String method) {
        this.method = method;
    }

    /**
     * Creates a RequestBuilder initialized from the given request.
     *
     * @param request the original request.
     */
    public static RequestBuilder copyOf(final HttpRequest request) {
        Checks.notNull(request, "HTTP request");
        return new RequestBuilder().copyFrom(request);
    }

    private RequestBuilder copyFrom(final HttpRequest request) {
        if (request == null) {
            return this;
        }
        // copy the method, context and URI
        this.method = request.getRequestLine().getMethod();
        this.context = request.getRequestLine().getContext();
        // A request that is not a UriRequest has its request-line URI text parsed by URI.create,
        // which throws IllegalArgumentException on invalid syntax.
        this.uri = request instanceof UriRequest ? ((UriRequest) request).getUri() :
                URI.create(request.getRequestLine().getUri());

        // copy headers
        if (this.headers == null) {
            this.headers = new HeaderGroup();
        }
        // Clearing first means a reused builder does not keep earlier headers.
        this.headers.clear();
        this.headers.setHeaders(request.getAllHeaders());

        // copy entity
        if (request instanceof EntityHolder) {
            this.entity = ((EntityHolder) request).getEntity();
        } else {
            this.entity = null;
        }

        // copy request configuration
        if (request instanceof ConfigurableRequest) {
            this.config = ((ConfigurableRequest) request).getConfig();
        } else {
            this.config = null;
        }
        // Parameters are not copied from the request; they are reset to null.
        this.params = null;
        return this;
    }

    /**
     * Builds a request with the configured method, URI, headers, entity and configuration.
     * Parameters become a URL-encoded entity for POST and PUT requests without an entity,
     * otherwise they are appended to the URI.
     *
     * @return Newly created request.
     */
    public UriRequest build() {
        BaseRequest result;

        URI uriNotNull = this.uri != null ? this.uri : URI.create("/");
        HttpEntity entityCopy = this.entity;
        if (this.params != null && !this.params.isEmpty()) {
            // For example, method post (case is ignored) with parameters a=1 and no entity gets a
            // URL-encoded body, while GET with the same parameters gets them appended to the URI.
            if (entityCopy == null && ("POST".equalsIgnoreCase(method)
                    || "PUT".equalsIgnoreCase(method))) {
            	entityCopy = new UrlEncodedEntity(this.params, Charsets.DEFAULT_CHARSET);
            } else {
                try {
                    // If the built URI has invalid syntax, the exception is dropped and the URI
                    // keeps no added parameters.
                    uriNotNull = new UriBuilder(uriNotNull).addParameters(this.params).build();
                } catch (URISyntaxException ignore) {
                }
            }

        }
        // An entity, whether set or made from parameters, decides between the two request classes.
        if (entityCopy == null) {
            result = new BuilderRequest(method);
        } else {
            final BuilderEntityRequest opaque = new BuilderEntityRequest(method);
            opaque.setEntity(entityCopy);
            result = opaque;
        }
        result.setContext(this.context);
        result.setUri(uriNotNull);

        // Headers are only set when a header group exists, as after copyFrom.
        if (this.headers != null) {
            result.setHeaders(this.headers.getHeaders());
        }
        result.setConfig(this.config);

        return result;
    }

    public RequestBuilder setUri(final URI uri) {
        this.uri = uri;
        return this;
    }

    /**
     * Returns whatever method it was built with, which may be null; the entity variant below does
     * the same.
     */
    static class BuilderRequest extends BaseRequest {

        private final String method;

        BuilderRequest(final String method) {
            super();
            this.method = method;
        }

        @Override
        public String getMethod() {
            return this.method;
        }

    }

    static class BuilderEntityRequest extends EntityRequest {

        private final String method;

        BuilderEntityRequest(final String method) {
            super();
            this.method = method;
        }

        @Override
        public String getMethod() {
            return this.method;
        }

    }

}
