/*
 * Test applied to a request record, together with a flag for skipping the cache.
 */
package unnamed;


public interface RequestPredicate {
  public boolean matches(RequestRecord request, boolean skipCache);
}
