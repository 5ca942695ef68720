package context;

import net.RequestContext;

/**
 * Makes the {@link RequestContext} of a protocol version.
 */
public final class ContextFactory {

    private ContextFactory() {
    }

    public static RequestContext create(final String protocolVersion) {
        // A new context on every call; the version is not checked.
        return new RequestContext(protocolVersion);
    }
}
