package net;

/**
 * Request that can enclose an {@link HttpEntity}.
 */
public interface EntityHolder {

    /**
     * The content sent with the request after its headers.
     */
    HttpEntity getEntity();

    /**
     * @return true when the request asks the server for a 100-continue answer before the entity.
     */
    boolean expectContinue();
}
