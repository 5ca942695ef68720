package net;

/**
 * Content sent with a message.
 */
public interface HttpEntity {

    /**
     * @return the content as bytes.
     */
    byte[] getContent();
}
