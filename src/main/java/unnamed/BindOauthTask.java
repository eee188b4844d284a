/*
 * Binds an external oauth account to the user who is already logged in. When a request arrives, it
 * stops quietly if there is no live activity or no login. Otherwise it builds the shared
 * parameters and picks one of two bind API calls by the login config's type. The resulting
 * observable, an error-handler chain, an activity task and the callback then go to LoginExecutor,
 * which runs the call.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.BindStatus;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.PassportApiFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class BindOauthTask extends BaseFragmentPresenter<TaskRequest<LoginConfig2>, BindStatus> {

    /**
     * Comes from the constructor and is sent unchanged as the "userTicket" parameter of either
     * bind call.
     */
    private String userTicket;

    public BindOauthTask(String userTicket) {
        this.userTicket = userTicket;
    }

    @Override
    protected void onRequest() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        UserCenter userCenter = UserCenter.getInstance(activity);
        if (!userCenter.isLogin()) {
            return;
        }
        // Type, code, token and secret all come from the request's data.
        LoginConfig2 config = request.data.getValue();
        // The chain has a single node, BindErrorHandler, so its head is that handler. It shares
        // this presenter's request, callback and provider.
        ApiErrorHandler head = (ApiErrorHandler) ChainNode2.ChainBuilder.create()
                .append(new BindErrorHandler(activity, request, getCallback(), getProvider()))
                .getHead();
        // Both bind calls get this same map: the current user's token, a fixed confirm flag of
        // "1", and the ticket.
        Map<String, Object> params = new HashMap<>();
        params.put("token", ((User) userCenter.getUser()).token);
        params.put("confirm", "1");
        params.put("userTicket", userTicket);
        Observable<BindStatus> observable = null;
        if ( "weixin".equals(config.type)) {
            String device = DeviceInfo2.getDevice(activity);
            String channelAppId = ConfigManager.getInstance().getOauthConfig().getChannelAppId();
            // If no channel app id is configured, the type string itself is sent as the app id.
            if (TextUtils.isEmpty(channelAppId)) {
                channelAppId = config.type;
            }
            // This is the code-based bind. It sends the config's oauth code with the device
            // string.
            observable = PassportApiFactory.getApi().bindOauthCode(channelAppId, config.code, device, params);
        } else if ("tencent".equals(config.type)) {
            String openId = ConfigManager.getInstance().getOauthConfig().getOpenId();
            // The open id is taken from configuration first and only falls back to the device info
            // when the configured one is empty.
            if (TextUtils.isEmpty(openId)) {
                openId = DeviceInfo2.getOpenId(activity);
            }
            String qqAppId = ConfigManager.getInstance().getOauthConfig().getQqAppId();
            if (TextUtils.isEmpty(qqAppId)) {
                qqAppId = config.type;
            }
            // The token-and-secret bind. Like the other branch, it falls back to the type string
            // when no app id is configured.
            observable = PassportApiFactory.getApi().bind(qqAppId, config.token, config.secret, openId, params);
        }
        LoginExecutor.create().activityTask(buildActivityTask(activity)).errorHandler(head)
                .fragmentManager(activity.getSupportFragmentManager()).observable(observable)
                .callback(getCallback()).execute();
    }
}
