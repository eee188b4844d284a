/*
 * Tracks one login attempt at a time in static fields and reports it to RmsMonitor. startMonitor
 * opens a session with a fresh UUID and a start time. reportEvent can then send result records any
 * number of times, and finishMonitor sends a success record with the elapsed time and clears the
 * session. Neither report method sends anything unless a session is open and the login type is
 * nonzero.
 */
package unnamed;

import com.sankuai.ng.business.common.monitor.RmsMonitor;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginMonitor {

    /**
     * 0 means no session is open.
     */
    private static long startTime = 0;

    @NotNull
    private static String sessionId = "";

    /**
     * Passing 0 to startMonitor opens a session that never reports anything.
     */
    private static int loginType = 1;

    @NotNull
    public static final LoginMonitor instance = new LoginMonitor();

    private LoginMonitor() {
        
    }

    public final void reportEvent(int result, @Nullable String errMsg, @Nullable String desc) {
        if (startTime == 0) {
            return;
        }
        if (sessionId.length() == 0) {
            return;
        }
        if (loginType == 0) {
            return;
        }
        LoginInfo2 loginInfo2 = LoginInfo2.LoginInfoBuilder.newBuilder()
                .setBusinessId(sessionId)
                .setAction("login_monitor_action")
                .setLoginType(loginType)
                .setFirstLogin(1)
                .setOnlineLogin(1)
                .setLoginDevice(1)
                .setErrMsg(errMsg)
                .setResult(result)
                .setDesc(desc)
                .setLoginMerchantNo(RuntimeEnv.Companion.getInstance().getHqMerchantNo())
                .build();
        RmsMonitor.getInstance().report(loginInfo2);
    }

    /**
     * Calling this again before finishMonitor discards the earlier session and restarts the
     * timing.
     */
    public final void startMonitor(int loginType) {
        LoginMonitor.loginType = loginType;
        startTime = System.currentTimeMillis();
        sessionId = UUID.randomUUID().toString();
    }

    public final void finishMonitor() {
        if (startTime == 0) {
            return;
        }
        if (sessionId.length() == 0) {
            return;
        }
        if (loginType == 0) {
            return;
        }
        // Example: a session started at 1000 ms and finished at 3500 ms gives a costTime of 2500.
        // The result sent here is always 0.
        LoginInfo2 loginInfo2 = LoginInfo2.LoginInfoBuilder.newBuilder()
                .setBusinessId(sessionId)
                .setAction("login_monitor_action")
                .setLoginType(loginType)
                .setFirstLogin(1)
                .setOnlineLogin(1)
                .setLoginDevice(1)
                .setCostTime(System.currentTimeMillis() - startTime)
                .setResult(0)
                .setManualSelectPoi(RuntimeEnv.Companion.getInstance().canSwitchStore() ? 1 : 0)
                .setLoginMerchantNo(RuntimeEnv.Companion.getInstance().getHqMerchantNo())
                .build();
        RmsMonitor.getInstance().report(loginInfo2);
        // The reset makes both report methods ignore calls until the next startMonitor.
        startTime = 0L;
        loginType = 1;
        sessionId = "";
    }
}
