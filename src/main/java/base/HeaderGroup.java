package base;

import net.MessageHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ordered list of headers; names are matched ignoring case.
 */
public class HeaderGroup implements Cloneable {

    private List<MessageHeader> headers = new ArrayList<>();

    public void clear() {
        headers.clear();
    }

    /**
     * Replaces all headers with the given ones; null leaves the group empty.
     */
    public void setHeaders(final MessageHeader[] headers) {
        clear();
        if (headers != null) {
            // Array order is kept and duplicates stay, so getFirstHeader returns the earliest of a
            // repeated name.
            this.headers.addAll(Arrays.asList(headers));
        }
    }

    public MessageHeader[] getHeaders() {
        // A new array on every call, so changing it leaves the group unchanged.
        return headers.toArray(new MessageHeader[0]);
    }

    /**
     * @return the first header of that name, or null.
     */
    public MessageHeader getFirstHeader(final String name) {
        for (MessageHeader header : headers) {
            // A null name matches nothing, since equalsIgnoreCase returns false for null.
            if (header.getName().equalsIgnoreCase(name)) {
                return header;
            }
        }
        return null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        final HeaderGroup clone = (HeaderGroup) super.clone();
        // A new list, so adding to or clearing the clone leaves this group alone; the header
        // objects themselves are shared.
        clone.headers = new ArrayList<>(this.headers);
        return clone;
    }
}
