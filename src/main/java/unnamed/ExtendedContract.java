/*
 * Declares no members of its own; both it and the nested Contract only extend OnContract.
 */
package unnamed;

public interface ExtendedContract extends OnContract {
    interface Contract extends OnContract {

    }
}
