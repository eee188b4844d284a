/*
 * Checks outgoing messages before submission. Anything that is not a text message gets code 10100.
 * The base checks then run, and any non-zero code they return is passed on. Text that StringUtils7
 * reports as empty gets 10024, and 0 means the message passed.
 */
package unnamed;

public class SubmitChecker extends BaseMessageHandler {

    public SubmitChecker(HandlerContext context){
        super(context);
    }
    @Override
    public int checkSubmit(BaseMessage3 msg){
        if (!(msg instanceof TextMessage)){
            return 10100;
        }
        TextMessage textMsg = (TextMessage)msg;
        int error = super.checkSubmit(textMsg);
        if (error != 0){
            return error;
        }
        String content = textMsg.getText();
        if (StringUtils7.isEmpty(content)){
            return 10024;
        }
        return error;
    }
}
