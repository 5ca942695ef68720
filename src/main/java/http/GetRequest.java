package http;

import java.net.URI;

/**
 * HTTP GET method.
 */
public class GetRequest extends BaseRequest {

    /**
     * Create a new GetRequest.
     * @param uri Target resource.
     */
    public GetRequest(final URI uri) {
        // The URI may be null; getRequestLine then sends "/".
        super();
        setUri(uri);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public String getMethod() {
        return "GET";
    }

}
