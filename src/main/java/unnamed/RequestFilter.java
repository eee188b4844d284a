package unnamed;

/**
 * Three separate checks on one resource. Nothing here makes the answers exclusive of each other.
 */
public interface RequestFilter {
   boolean isAllowed(DisposableResource resource);

   boolean isBlocked(DisposableResource resource);

   boolean isPending(DisposableResource resource);
}
