package unnamed;

/**
 * What to do when the verification cannot run, as the verifier takes it.
 */
public interface VerifyFallback {
}
