package net;

/**
 * The first line of a request: method, target URI and protocol version.
 */
public interface RequestLine {

    String getMethod();

    String getUri();

    /**
     * The version part of the line, held as a RequestContext.
     */
    RequestContext getContext();
}
