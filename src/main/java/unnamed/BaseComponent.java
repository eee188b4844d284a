/*
 * Abstract base for Component implementations; it declares no members of its own.
 */
package unnamed;

public abstract class BaseComponent implements Component {
}
