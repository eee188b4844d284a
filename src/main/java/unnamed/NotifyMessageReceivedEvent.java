package unnamed;

/**
 * Posted on the event bus when a push message has been received, so that open screens refresh
 * their unread counts.
 */
public final class NotifyMessageReceivedEvent {
}
