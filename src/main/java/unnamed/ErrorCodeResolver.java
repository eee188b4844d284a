/*
 * Ranks messages for sorting. An ErrorCodeMessage whose code passes StringUtils7.check gets 10024.
 * Any other ErrorCodeMessage gets 0, and all other messages get 10100.
 */
package unnamed;

public class ErrorCodeResolver implements OrderResolver {
    public static final int ALERT_ERROR_CODE = 10024;


    @Override
    public int getSortOrder(BaseMessage3 message) {
        if (message instanceof ErrorCodeMessage) {
            String errorcode = ((ErrorCodeMessage) message).getErrorCode();
            if (StringUtils7.check(errorcode)) {
                return ALERT_ERROR_CODE;
            }
            return 0;
        }
        return 10100;
    }
}
