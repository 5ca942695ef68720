package net;

/**
 * The protocol version that a request is sent with, such as HTTP/1.1.
 */
public final class RequestContext {

    private final String protocolVersion;

    public RequestContext(final String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    @Override
    public String toString() {
        // Gives the bare version string, such as HTTP/1.1.
        return protocolVersion;
    }
}
