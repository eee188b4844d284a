package unnamed;

import com.sankuai.ng.common.push.PushContext;
import com.sankuai.xm.base.SdkConfig;
import com.sankuai.xm.base.util.DeviceUtils;
import com.sankuai.xm.im.IMClient;

/**
 * The IM account on this device, read from where the IM client keeps it: the IM user id, the
 * passport and tokens the UI kit logged in with, the device id and the push token.
 */
public class AccountInfo {
    private static final AccountInfo INSTANCE = new AccountInfo();

    public static AccountInfo getInstance() {
        return INSTANCE;
    }

    /**
     * The IM SDK's device id: the one configured, else this install's stored id.
     */
    public String getDeviceId() {
        return DeviceUtils.resolveDeviceId(SdkConfig.getInstance().getContext(), SdkConfig.getInstance().getDeviceId());
    }

    /**
     * The logged-in IM user's id (0 when none).
     */
    public long getAccountId() {
        return IMClient.getInstance().getUid();
    }

    /**
     * The passport the IM user logged in with (null when none).
     */
    public String getUserName() {
        return com.sankuai.xm.ui.IMKit.getInstance().getPassport();
    }

    /**
     * The log-in token of the IM user (null when none).
     */
    public String getToken() {
        return com.sankuai.xm.ui.IMKit.getInstance().getToken();
    }

    /**
     * The app's own credential given to the IM kit (its app token), used when no passport is
     * logged in.
     */
    public String getCookie() {
        return com.sankuai.xm.ui.IMKit.getInstance().getAppToken();
    }

    /**
     * The push token of this device (null before push registration).
     */
    public String getPushToken() {
        return PushContext.getInstance().getPushToken();
    }
}
