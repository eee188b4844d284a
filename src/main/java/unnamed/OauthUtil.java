/*
 * Starts a third-party login from a fragment and broadcasts the result of phone binding.
 * startOauthLogin gets the login intent for a network type from OauthIntentFactory and launches it
 * for a result. setOauthResult reports success or cancellation through a broadcast sent from the
 * application context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

public class OauthUtil {

    /**
     * 第三方登录
     *
     * @param fragment 源页面
     * @param netName  网络简要类型
     * @param netCount 网络具体名称
     */
    public static void startOauthLogin(Fragment fragment, String netName, String netCount) {
        // Any missing argument ends the call silently, before an intent is built or the attempt is
        // recorded.
        if (null == fragment || TextUtils.isEmpty(netName) || TextUtils.isEmpty(netCount)) {
            return;
        }
        Intent intent = OauthIntentFactory.getOauthIntent(netName);
        Activity activity = fragment.getActivity();
        if (null != activity && !activity.isFinishing()) {
            // When there is no intent for this network type, an error toast naming netCount is
            // shown, but the attempt is still recorded below.
            if (null == intent) {
                PassportToast.make(activity, activity.getResources().getString(PassportStringRes.passport_index_wechat_error, netCount)).show();
            } else {
                /*将mmpMultiTaskLogin键值传递过去*/
                if (activity.getIntent() != null && !TextUtils.isEmpty(activity.getIntent().getStringExtra("mmpMultiTaskLogin"))) {
                    intent.putExtra("mmpMultiTaskLogin", activity.getIntent().getStringExtra("mmpMultiTaskLogin"));
                }
                // Request code 1 is what the fragment's onActivityResult receives for this login.
                fragment.startActivityForResult(intent, 1);
            }
            AccountManager2.getInstance().recordLogin(activity, true, netCount + "登录");
        }
    }

    /**
     * 发送绑定结果广播
     *
     * @param result 绑定手机号结果
     */
    public static void setOauthResult(boolean result) {
        Intent intent = new Intent();
        intent.setAction("com.meituan.passport.action.oauth.msg.callback");
        // Request code 11 and key_result_code let the receiver tell a completed bind (RESULT_OK)
        // from a cancelled one (RESULT_CANCELED).
        intent.putExtra("key_result_request_code", 11);
        if (result) {//绑定手机号成功
            intent.putExtra("key_result_code", Activity.RESULT_OK);
            PassportLogger.warn("OauthUtil.setOauthResult", "bind phone ok", "");
        } else {//绑定手机号取消
            intent.putExtra("key_result_code", Activity.RESULT_CANCELED);
            PassportLogger.warn("OauthUtil.setOauthResult", "bind phone cancel", "");
        }
        Context context = AppContextHolder4.getAppContext();
        // Without an application context the broadcast is skipped, although the result has already
        // been logged.
        if (null != context) {
            context.sendBroadcast(intent);
        }
    }

    public static boolean isTencent(String netName) {
        // Exact, case-sensitive match; null gives false, and isWeixin behaves the same way.
        return "tencent".equals(netName);
    }

    public static boolean isWeixin(String netName) {
        return "weixin".equals(netName);
    }

}
