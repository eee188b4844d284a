/*
 * Builds login request parameters. addParams fills the map with the request code, country code,
 * encrypted phone number, device and app identifiers, and an optional auth ticket and verification
 * code. reset and isValid extend the base rules to cover the code holder.
 */
package unnamed;

import android.os.Build;
import android.support.annotation.RestrictTo;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.titans.utils.StorageUtil;
import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.passport.PassportConfig;

import java.util.Map;

/**
 * 登录请求参数
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LoginRequestState extends LoginConfig {
    public ValueHolder<String> codeHolder;
    public LoginExtra extraValue;

    @Override
    protected void addParams(Map<String, Object> params) {
        putParam(params, "requestCode", RequestCodeProvider.getRequestCode());
        putParam(params, "countryCode", DishComboFragmentView.getPhoneInfo().countryCode);
        // Only the encrypted form of the number is added; the plain number never goes into the
        // map.
        putParam(params, "encryptMobile", CryptoUtils.encrypt(DishComboFragmentView.getPhoneInfo().number));
        // The auth ticket key is present only while the state manager holds a ticket.
        if (LoginStateManager.getInstance().hasLoginAuthTicket()) {
            putParam(params, "login_auth_ticket", LoginStateManager.getInstance().getLoginAuthTicket());
        }
        // The code key is omitted when no holder is set, and isValid rejects that case.
        if (codeHolder != null) {
            putParam(params, "code", codeHolder.getValue());
        }
        putParam(params, "unionid", OneIdHandler.getInstance(AppContext4.getContext()).getLocalOneId());
        // For example, manufacturer "Acme" and model "X1" give "Acme X1", while device_type
        // carries only "X1".
        String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        putParam(params, "device_name", deviceName);
        putParam(params, "device_type", Build.MODEL);
        putParam(params, "device_os", "Android");
        putParam(params, "notify_unionid", NVGlobal.unionid());
        putParam(params, "notify_appid", NVGlobal.appId() + "");
        putParam(params, "sdkType", "android");
        putParam(params, "token_id", PassportConfig.getTokenId());
        putParam(params, "sim_mask_mobile", StorageUtil.getSharedValue(AppContext4.getContext(), "Channel.Account.SIMMaskMobile"));
        AppContext4.getContext().getPackageName();

        // Unlike the ticket itself, this flag is sent on every request.
        putParam(params, "need_login_auth_ticket", LoginStateManager.getInstance().isNeedLoginAuthTicket());

    }

    @Override
    protected void reset() {
        super.reset();
        // The holder is cleared in place, so the same instance stays attached for the next
        // attempt.
        if (codeHolder != null) {
            codeHolder.reset();
        }
    }

    @Override
    public boolean isValid() {
        // Both the base checks and a non-null code holder are required.
        return super.isValid() && codeHolder != null;
    }
}
