package net;

/**
 * Something that holds resources until released; the request that implements it names how.
 */
public interface Releasable {
}
