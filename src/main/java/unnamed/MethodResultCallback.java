package unnamed;

/**
 * Receives the b38 call together with its f38.d result.
 */
public interface MethodResultCallback {
    void onResult(b38 call, f38.d result);
}
