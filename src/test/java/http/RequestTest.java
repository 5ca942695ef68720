/*
 * Tests for the request classes in package http. They check the request line each request type
 * builds, with "/" for a null or empty URI and HTTP/1.1 by default. They also check header lookup,
 * the Expect: 100-continue check, and clone, which gives headers, params and the entity
 * independent copies. RequestBuilder.copyOf, by contrast, shares the original's entity and config
 * and only replaces the URI. The header and form helpers build fixed-value headers and one-field
 * UTF-8 form bodies.
 */
package http;

import static org.junit.Assert.*;

import config.RequestConfig;
import entity.UrlEncodedEntity;
import net.EntityHolder;
import net.MessageHeader;
import net.NameValuePair;
import net.RequestContext;
import net.RequestLine;

import org.junit.Test;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public class RequestTest {

    /**
     * Anonymous header that always returns the given name and value.
     */
    static MessageHeader header(final String name, final String value) {
        return new MessageHeader() {
            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        };
    }

    /**
     * One-pair URL-encoded body, so its content reads "name=value".
     */
    static UrlEncodedEntity form(final String name, final String value) {
        return new UrlEncodedEntity(Collections.<NameValuePair>singletonList(new NameValuePair() {
            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }), StandardCharsets.UTF_8);
    }

    @Test
    public void requestsGiveTheirMethodRequestLineAndProtocol() {
        RequestLine line = new GetRequest(URI.create("/stops?route=42")).getRequestLine();
        assertEquals("GET", line.getMethod());
        assertEquals("/stops?route=42", line.getUri());
        assertEquals("HTTP/1.1", line.getContext().toString());
        // A null URI yields "/" in the request line, as an empty one does below.
        assertEquals("HEAD /", new HeadRequest(null).getRequestLine().getMethod() + " " + new HeadRequest(null).getRequestLine().getUri());
        assertEquals("/", new PostRequest(URI.create("")).getRequestLine().getUri());

        PostRequest post = new PostRequest(URI.create("/upload"));
        // A new context changes the protocol in both toString and the request line.
        post.setContext(new RequestContext("HTTP/1.0"));
        assertEquals("POST /upload HTTP/1.0", post.toString());
        assertEquals("HTTP/1.0", post.getRequestLine().getContext().toString());
    }

    @Test
    public void headersAreFoundByNameAndExpectContinueNeedsTheHeader() {
        PostRequest post = new PostRequest(URI.create("/upload"));
        post.setEntity(form("route", "42"));
        // Having a body is not enough; the Expect header must be present.
        assertFalse(post.expectContinue());
        post.setHeaders(new MessageHeader[] {header("Host", "a"), header("Expect", "100-Continue"), header("host", "b")});
        // Lookup ignores case and returns the first match, so "HOST" finds "Host: a" rather than
        // the later "host: b".
        assertEquals("a", post.getFirstHeader("HOST").getValue());
        assertNull(post.getFirstHeader("Accept"));
        // "100-Continue" matches regardless of case, but a bare "continue" does not.
        assertTrue(post.expectContinue());
        post.setHeaders(new MessageHeader[] {header("Expect", "continue")});
        assertFalse(post.expectContinue());
    }

    @Test
    public void cloneLeavesTheOriginalAlone() throws Exception {
        PostRequest post = new PostRequest(URI.create("/upload"));
        post.setHeaders(new MessageHeader[] {header("Host", "a")});
        post.params.put("retries", 1);
        post.setEntity(form("route", "42"));

        // Changing the clone's headers and params must leave the original's "a" and 1 in place.
        PostRequest clone = (PostRequest) post.clone();
        clone.setHeaders(new MessageHeader[] {header("Host", "b")});
        clone.params.put("retries", 2);
        assertEquals("a", post.getFirstHeader("Host").getValue());
        assertEquals(1, post.params.get("retries"));
        // The entity is a separate object with the same "route=42" content.
        assertNotSame(post.getEntity(), clone.getEntity());
        assertEquals("route=42", new String(clone.getEntity().getContent(), StandardCharsets.UTF_8));
        assertEquals(URI.create("/upload"), clone.getUri());
    }

    @Test
    public void builderCopiesARequestWithANewUri() {
        PostRequest post = new PostRequest(URI.create("/old"));
        RequestConfig config = new RequestConfig();
        post.setConfig(config);
        post.setContext(new RequestContext("HTTP/1.0"));
        post.setHeaders(new MessageHeader[] {header("Host", "a")});
        post.setEntity(form("route", "42"));

        // The copy keeps protocol, headers, the same entity and the same config object, and takes
        // only the new URI.
        UriRequest copy = RequestBuilder.copyOf(post).setUri(URI.create("/new")).build();
        assertEquals("POST /new HTTP/1.0", copy.toString());
        MessageHeader host = copy.getAllHeaders()[0];
        assertEquals("Host: a", host.getName() + ": " + host.getValue());
        assertSame(post.getEntity(), ((EntityHolder) copy).getEntity());
        assertSame(config, ((ConfigurableRequest) copy).getConfig());
        assertFalse(copy.isAborted());

        UriRequest get = RequestBuilder.copyOf(new GetRequest(null)).setUri(null).build();
        // A copied GET does not gain an entity.
        assertFalse(get instanceof EntityHolder);
        assertEquals("GET / HTTP/1.1", get.toString());

        try {
            RequestBuilder.copyOf(null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("HTTP request may not be null", e.getMessage());
        }
    }
}
