package http;

import java.net.URI;

/**
 * HTTP HEAD method.
 */
public class HeadRequest extends BaseRequest {

    /**
     * Create a new HeadRequest.
     * @param uri Target resource.
     */
    public HeadRequest(final URI uri) {
        // The URI may be null; getRequestLine then sends "/".
        super();
        setUri(uri);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public String getMethod() {
        return "HEAD";
    }

}
