/*
 * Reports availability and fetches a ResultInfo, which may throw.
 */
package unnamed;

public interface Retrievable {

    boolean isAvailable();

    ResultInfo fetch() throws Exception;
}
