package unnamed;

/**
 * The reply to a TagBindMessage.
 */
public class TagBindResult extends ToggleableBase {
}
