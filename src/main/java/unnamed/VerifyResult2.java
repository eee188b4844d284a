package unnamed;

/**
 * The verify result that a component gets through its result callback and that goes with each
 * lookup of a stored value.
 */
public interface VerifyResult2 {
}
