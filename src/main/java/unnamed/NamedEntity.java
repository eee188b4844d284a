/*
 * Adds to ReactPackageProvider a single accessor for the implementer's name.
 */
package unnamed;

public interface NamedEntity extends ReactPackageProvider {
   String getName();
}
