package unnamed;

/**
 * A policy that limits how often something is sent; its mode says whether it limits by time,
 * by count or to the first time only.
 */
public interface LimitPolicy {
    LimitMode type();
}
