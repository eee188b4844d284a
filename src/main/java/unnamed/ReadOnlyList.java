package unnamed;

/**
 * Declares no members of its own and only brings in what SizedMarker declares.
 */
public interface ReadOnlyList extends SizedMarker{
}
