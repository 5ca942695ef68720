package net;

/**
 * An HTTP request: its request line, protocol context and headers.
 */
public interface HttpRequest {

    /**
     * Method, target URI and version, as sent in the first line.
     */
    RequestLine getRequestLine();

    RequestContext getContext();

    MessageHeader[] getAllHeaders();
}
