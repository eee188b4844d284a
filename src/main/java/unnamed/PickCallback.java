package unnamed;

/**
 * Receives the outcome of a PhotoPickHelper pick: the selection, or null when the pick failed.
 */
public interface PickCallback {
    void onResult(SelectImageResult result);
}
