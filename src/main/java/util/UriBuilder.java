/*
 * Starts from a URI's raw query, appends form-encoded parameters to it, and rebuilds the URI from
 * its original text before any query, plus the original fragment.
 */
package util;

import entity.UrlEncodedEntity;
import net.NameValuePair;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Adds query parameters to a URI.
 */
public class UriBuilder {

    private final URI uri;
    private final StringBuilder query;

    public UriBuilder(final URI uri) {
        this.uri = uri;
        this.query = new StringBuilder(uri.getRawQuery() != null ? uri.getRawQuery() : "");
    }

    public UriBuilder addParameters(final List<NameValuePair> params) {
        final String encoded = new String(new UrlEncodedEntity(params, StandardCharsets.UTF_8).getContent(),
                StandardCharsets.UTF_8);
        // The ampersand is added only when both parts are non-empty, so an empty parameter list
        // leaves the query as it was.
        if (query.length() > 0 && encoded.length() > 0) {
            query.append('&');
        }
        query.append(encoded);
        return this;
    }

    public URI build() throws URISyntaxException {
        final String fragment = uri.getRawFragment() != null ? "#" + uri.getRawFragment() : "";
        // Cuts everything from the first ? or # so the rebuilt query and fragment replace the old
        // ones.
        final String base = uri.toString().replaceFirst("[?#].*$", "");
        return new URI(base + (query.length() > 0 ? "?" + query : "") + fragment);
    }
}
