package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.pojo.RecommendBean;

import java.util.List;

/**
 * The avatar of a phone number that logged in on this device before.
 */
public class AvatarUrlHelper {

    private AvatarUrlHelper() {
    }

    /**
     * The avatar url of the remembered user whose mobile number matches the given one (which may
     * be masked, as the carriers give it: the first three and last four digits are compared), or
     * null when none does.
     */
    public static String getAvatarUrl(Context context, String phone) {
        String masked = OperatorLoginHelper.maskPhoneNumber(phone);
        List<RecommendBean> users = RecommendUserManager.getInstance().getRecommendUserList();
        if (TextUtils.isEmpty(masked) || users == null) {
            return null;
        }
        for (RecommendBean user : users) {
            if (user != null && !TextUtils.isEmpty(user.phoneNum)
                    && TextUtils.equals(masked, OperatorLoginHelper.maskPhoneNumber(user.phoneNum))) {
                return user.avatarUrl;
            }
        }
        return null;
    }
}
