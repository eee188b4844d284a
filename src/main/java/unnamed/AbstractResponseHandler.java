/*
 * Empty abstract base whose subclasses become ShareCallback2 implementations.
 */
package unnamed;

public abstract class AbstractResponseHandler implements ShareCallback2 {}
