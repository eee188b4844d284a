package unnamed;

/**
 * What the message handlers share: the place that owns them. Each handler is made with one.
 */
public class HandlerContext {
}
