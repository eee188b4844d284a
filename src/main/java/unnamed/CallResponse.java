package unnamed;

/**
 * The response of a call, delivered to a result listener together with the result.
 */
public interface CallResponse {
}
