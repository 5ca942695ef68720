/*
 * Deprecated pair of hooks called with an intercepted request and response.
 */
package http;

import intercept.InterceptRequest;
import intercept.InterceptResponse;

@Deprecated
public interface RequestCallback {

    void onRequest(final InterceptRequest request);

    void onResponse(final InterceptResponse response);
}
