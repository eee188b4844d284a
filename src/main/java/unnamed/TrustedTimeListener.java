package unnamed;

/**
 * Single-method callback that receives one boolean reporting whether trusted time is available.
 */
public interface TrustedTimeListener {
    void trustedTimeCallBack(boolean available);
}
