package unnamed;

/**
 * Single-method callback that delivers a NetworkQuality value.
 */
public interface ResponseCallback4 {
    void onResponse(NetworkQuality quality);
}
