/*
 * Four caching choices: all, none, source only or result only.
 */
package unnamed;

public enum CacheScope {
    ALL,
    NONE,
    SOURCE,
    RESULT
}
