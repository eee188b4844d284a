package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Sees a main-thread message before the Handler's own callback does.
 */
public interface MessageInterceptor {
    /**
     * Returns true when the message was handled here, so that neither origin nor the handler runs it.
     */
    boolean interceptMessage(Handler handler, Handler.Callback origin, Message msg);
}
