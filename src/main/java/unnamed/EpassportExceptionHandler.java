package unnamed;

import com.google.gson.JsonParseException;
import com.meituan.epassport.base.R;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Turns what a passport call failed with into an EpassportException with the text the screen
 * shows: the service's own message for a refusal, a fixed text for a network, timeout or parse
 * failure, else the general log-in failure text.
 */
public final class EpassportExceptionHandler {

    private static final EpassportExceptionHandler INSTANCE = new EpassportExceptionHandler();

    private EpassportExceptionHandler() {
    }

    public static EpassportExceptionHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the exception to show for {@code throwable}; null stays null.
     */
    public EpassportException convert(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        if (throwable instanceof EpassportException) {
            return (EpassportException) throwable;
        }
        if (throwable instanceof ServerException) {
            String message = ((ServerException) throwable).getErrorMsg();
            if (message == null || message.isEmpty()) {
                message = ResourceUtils.getString(R.string.epassport_service_error_retry);
            }
            return new EpassportException(throwable, message);
        }
        if (throwable instanceof SocketException || throwable instanceof UnknownHostException) {
            return new EpassportException(throwable, ResourceUtils.getString(R.string.epassport_error_net_check_network));
        }
        if (throwable instanceof InterruptedIOException) {
            return new EpassportException(throwable, ResourceUtils.getString(R.string.epassport_error_timeout_retry));
        }
        if (throwable instanceof JsonParseException) {
            return new EpassportException(throwable, ResourceUtils.getString(R.string.epassport_error_data_parse));
        }
        return new EpassportException(throwable, ResourceUtils.getString(R.string.epassport_login_failure_exit_retry));
    }
}
