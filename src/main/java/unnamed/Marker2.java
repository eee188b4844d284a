/*
 * Declares no members of its own; it only extends ProgressContract.
 */
package unnamed;

public interface Marker2 extends ProgressContract {
}
