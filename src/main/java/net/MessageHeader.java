package net;

/**
 * A message header: a name and its value.
 */
public interface MessageHeader {

    /**
     * HeaderGroup compares these names ignoring case.
     */
    String getName();

    String getValue();
}
