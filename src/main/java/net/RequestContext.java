package net;

/**
 * The protocol version that a request is sent with, such as HTTP/1.1.
 */
public final class RequestContext {

    private final String protocolVersion;

    public RequestContext(final String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof RequestContext && protocolVersion.equals(((RequestContext) obj).protocolVersion);
    }

    @Override
    public int hashCode() {
        return protocolVersion.hashCode();
    }

    @Override
    public String toString() {
        return protocolVersion;
    }
}
