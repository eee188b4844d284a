/*
 * Adds no members of its own and only inherits those of ProgressContract.
 */
package unnamed;

public interface ExtendedSearchApi extends ProgressContract
{
}
