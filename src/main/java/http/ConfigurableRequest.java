package http;

import config.RequestConfig;

/**
 * {@link RequestConfig} holder representation.
 *
 */
public interface ConfigurableRequest {

    /**
     * Returns currently set {@link config.RequestConfig} or null
     * if the value has not been provided.
     *
     * @return Configuration set by this request.
     */
    RequestConfig getConfig();
}
