package unnamed;

/**
 * One message as the chat list holds it: the item the list panels, banner views and message
 * listeners pass around.
 */
public class MessageItem2 {
}
