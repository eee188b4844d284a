package unnamed;

/**
 * The base of the MRN container's event objects.
 */
public class EventBase {
}
