package unnamed;

/**
 * The request a transfer runs for, as transfer listeners get it with the progress.
 */
public interface TransferRequest {
}
