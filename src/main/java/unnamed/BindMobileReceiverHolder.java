package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import com.meituan.passport.recommend.UserIdBindMobileBroadcastReceiver;

/**
 * Keeps the one receiver of the recommend bind-phone page's result, registered with the app on
 * first use and kept for the app's life.
 */
public class BindMobileReceiverHolder {

    private static final BindMobileReceiverHolder INSTANCE = new BindMobileReceiverHolder();

    private final UserIdBindMobileBroadcastReceiver receiver = new UserIdBindMobileBroadcastReceiver();

    private boolean registered;

    public static BindMobileReceiverHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the receiver with the app, once.
     */
    public synchronized void register(Context context) {
        if (registered || context == null) {
            return;
        }
        context.getApplicationContext().registerReceiver(receiver,
                new IntentFilter("KNB.Channel.Account.RecommendLogin.BindMobile"));
        registered = true;
    }

    public UserIdBindMobileBroadcastReceiver getReceiver() {
        return receiver;
    }
}
