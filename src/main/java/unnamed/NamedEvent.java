package unnamed;

/**
 * An event that carries the name it is posted under.
 */
public interface NamedEvent {
    String getName();
}
