package unnamed;

import android.support.v4.app.Fragment;

import com.meituan.passport.pojo.response.SmsResult;
import com.meituan.passport.utils.SmsCountdown;

/**
 * Base of the SMS-code log-in pages: the pages answer the code request and the countdown ticks.
 */
public abstract class SmsFragment extends Fragment implements Callback5<SmsResult>, SmsCountdown.CountdownListener {
    /**
     * Starts false. Volatile, so a write on one thread is visible to readers on other threads.
     */
    private static volatile boolean sSmsFlag = false;

    public static boolean getSmsFlag() {
        return sSmsFlag;
    }
}
