package http;

import java.net.URI;

/**
 * HTTP POST request.
 */
public class PostRequest extends EntityRequest {

    /**
     * Create a new PostRequest.
     * @param uri Target resource.
     */
    public PostRequest(final URI uri) {
        // The URI may be null; getRequestLine then sends "/".
        super();
        setUri(uri);
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public String getMethod() {
        return "POST";
    }

}
