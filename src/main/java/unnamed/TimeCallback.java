package unnamed;

/**
 * Hears that the located city changed, with the new city id.
 */
public interface TimeCallback {
    void onTick(long cityId);
}
