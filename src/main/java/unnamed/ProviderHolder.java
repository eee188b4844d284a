/*
 * Gives access to a ValueProvider through a single getter.
 */
package unnamed;

public interface ProviderHolder {

  ValueProvider getProvider();
}
