/*
 * Marker interface with no members of its own; an implementer only has to meet the AppCredentials
 * contract.
 */
package unnamed;

public interface ApiContract extends AppCredentials {
}
