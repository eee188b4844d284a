/*
 * Adds one-key login fields on top of the base login parameters. When an operator type is set, it
 * looks up a dynamically configured extra parameter for that operator, adds a secondary version of
 * 1, and adds the recommendation ticket when recommend mode is on.
 */
package unnamed;

import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import com.meituan.passport.utils.LoginDynamicConfigUtil;

import java.util.Map;

/**
 * 一键登录参数
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class OneKeyLoginParams extends LoginParamsBase {

    /**
     * Each value sits in a ValueHolder; of these, only operatorType is read by fillParams here.
     */
    public ValueHolder<String> clientId;
    public ValueHolder<String> redirectUri;
    public ValueHolder<String> scope;
    public ValueHolder<String> operatorType;
    public ValueHolder<String> phoneNumber;
    public ValueHolder<String> sessionState;

    @Override
    protected void fillParams(Map<String, Object> targetMap) {
        // Base fields are filled first; the operator fields below go in after them.
        super.fillParams(targetMap);
        // A null or empty operator type adds nothing beyond the base fields.
        if (operatorType != null && !TextUtils.isEmpty(operatorType.getValue())) {
            String extraParam = null;
            switch (operatorType.getValue()) {
                // 电信一键登录
                case "0":
                    extraParam = LoginDynamicConfigUtil.getInstance().getExtraParam("china_telecom_onekey_login");
                    break;
                // 移动一键登录
                case "1":
                    extraParam = LoginDynamicConfigUtil.getInstance().getExtraParam("china_mobile_onekey_login");
                    break;
                // 联通一键登录
                case "2":
                    extraParam = LoginDynamicConfigUtil.getInstance().getExtraParam("china_unicom_onekey_login");
                    break;
                // Any other operator value leaves extraParam null, and it is still passed to
                // putParam below.
                default:
                    break;
            }
            putParam(targetMap, "extra_param", extraParam);
            // Added for every non-empty operator type, including unrecognized ones.
            putParam(targetMap, "secondary_version", 1);

            // The ticket is added only while recommend mode is active.
            if (RecommendHelper.getInstance().isRecommendMode()) {
                putParam(targetMap, "login_auth_ticket", RecommendHelper.getInstance().getTicket());
            }
        }
    }
}
