package unnamed;

/**
 * The message that binds (action 1) or unbinds (any other action) a tag.
 */
public class TagBindMessage extends BaseMessage2 {
    public int action;
}
