package unnamed;

/**
 * Click handler of the send-email layout (ng_send_email_fragment): its clear icon and send button.
 */
public interface EmailFormModel {

    /**
     * Called when the icon beside the e-mail field is tapped.
     */
    void onIconClick();

    /**
     * Called when the send button is tapped.
     */
    void onSendClick();
}
