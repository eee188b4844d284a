/*
 * Package-private subclass of oge that adds no members of its own.
 */
package unnamed;

class LocalDispatcher extends oge {}
