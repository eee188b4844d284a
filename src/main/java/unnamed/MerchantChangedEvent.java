package unnamed;

/**
 * Posted on the event bus when the current merchant is replaced by another one (RuntimeEnv); the
 * main screens reload what belongs to the merchant.
 */
public class MerchantChangedEvent {
}
