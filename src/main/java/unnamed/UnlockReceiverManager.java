package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import com.meituan.passport.UnlockBroadcastReceiver;

/**
 * Keeps the one receiver of the unlock page's results (user info set, second verification,
 * unlock failed), registered with the app on first use and kept for the app's life.
 */
public class UnlockReceiverManager {

    private static final UnlockReceiverManager INSTANCE = new UnlockReceiverManager();

    private final UnlockBroadcastReceiver receiver = new UnlockBroadcastReceiver();

    private boolean registered;

    public static UnlockReceiverManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the receiver with the app for the unlock page's actions, once.
     */
    public synchronized void register(Context context) {
        if (registered || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("KNB.Channel.Account.SetUserInfo");
        filter.addAction("KNB.Channel.Account.SecondVerify");
        filter.addAction("KNB.Channel.Account.UnlockFail");
        context.getApplicationContext().registerReceiver(receiver, filter);
        registered = true;
    }

    public UnlockBroadcastReceiver getReceiver() {
        return receiver;
    }
}
