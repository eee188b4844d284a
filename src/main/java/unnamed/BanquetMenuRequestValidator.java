/*
 * Accepts only NoticeMessage, applies the base handler's checks first, then requires a non-blank
 * title and content, returning 0 on success.
 */
package unnamed;

public class BanquetMenuRequestValidator extends BaseMessageHandler {

    // Returns 0 when the message passes validation, otherwise an error code
    @Override
    public int validate(BaseMessage3 message) {
        if (!(message instanceof NoticeMessage)) {
            // Any other message type is rejected here, before the base checks run.
            return 10100;
        }

        NoticeMessage msg = (NoticeMessage) message;
        // A nonzero base result is returned unchanged, so its codes take precedence.
        int result = super.validate(msg);
        if (result != 0) {
            return result;
        }

        // Title and content both yield 10024, so callers cannot tell which field was blank.
        if (TextChecks.isBlank(msg.getTitle())) {
            return 10024;
        }

        if (TextChecks.isBlank(msg.getContent())) {
            return 10024;
        }

        return result;
    }

    public BanquetMenuRequestValidator(HandlerContext context) {
        super(context);
    }
}
