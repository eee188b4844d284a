package unnamed;

import android.support.v4.app.Fragment;

import com.meituan.passport.pojo.response.SmsResult;

public class SmsFragment extends Fragment implements Callback5<SmsResult>, SmsCodeTimer.CountdownListener {
    /**
     * Starts false. Volatile, so a write on one thread is visible to readers on other threads.
     */
    private static volatile boolean sSmsFlag = false;

    public static boolean getSmsFlag() {
        return sSmsFlag;
    }
}
