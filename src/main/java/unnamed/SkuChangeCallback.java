package unnamed;

/**
 * Told when the dishes that a SkuSelectAdapter shows have changed.
 */
public interface SkuChangeCallback {

    void onChanged();
}
