/*
 * Encodes a list of name-value parameters into a form body once, at construction, and hands out
 * copies of the stored bytes.
 */
package entity;

import net.HttpEntity;
import net.NameValuePair;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Form body of application/x-www-form-urlencoded parameters.
 */
public class UrlEncodedEntity implements HttpEntity, Cloneable {

    private final byte[] content;

    public UrlEncodedEntity(final List<NameValuePair> params, final Charset charset) {
        final StringBuilder body = new StringBuilder();
        for (NameValuePair param : params) {
            // The separator goes before every pair but the first, so a=1 and b=2 become a=1&b=2.
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(param.getName(), charset));
            // A null value writes the bare encoded name with no equals sign.
            if (param.getValue() != null) {
                body.append('=').append(URLEncoder.encode(param.getValue(), charset));
            }
        }
        this.content = body.toString().getBytes(charset);
    }

    @Override
    public byte[] getContent() {
        return content.clone();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
