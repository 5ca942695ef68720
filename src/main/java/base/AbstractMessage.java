package base;

import net.MessageHeader;

import java.util.HashMap;

/**
 * Headers and parameters of an HTTP message.
 */
public abstract class AbstractMessage {

    /**
     * Public and mutable; setHeaders refills this group rather than replacing it.
     */
    public HeaderGroup headers = new HeaderGroup();

    public HashMap<String, Object> params = new HashMap<>();

    public MessageHeader getFirstHeader(final String name) {
        return headers.getFirstHeader(name);
    }

    public MessageHeader[] getAllHeaders() {
        return headers.getHeaders();
    }

    public void setHeaders(final MessageHeader[] headers) {
        this.headers.setHeaders(headers);
    }

    /**
     * @return the protocol version of a message that has no context of its own.
     */
    public String getProtocolVersion() {
        // A constant, so every message reports HTTP/1.1 unless a subclass overrides this.
        return "HTTP/1.1";
    }
}
