/*
 * Builds the request parameters for a password login with a mobile number, or with an earlier
 * login ticket. isValid gates use, fillParams writes the encrypted fields into the map, and
 * release refreshes every holder that is set.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.utils.LoginDynamicConfigUtil;

import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MobilePasswordLogin extends LoginParamsBase {
    public ValueHolder<Mobile> mobile;
    public ValueHolder<String> password;
    public ValueHolder<String> loginAuthTicket;

    public MobilePasswordLogin() {
    }

    @Override
    protected void fillParams(Map<String, Object> map) {
        super.fillParams(map);
        // A ticket takes priority, so the mobile fields are sent only when no ticket is held; in
        // that case isValid has ensured mobile is non-null.
        if (this.loginAuthTicket == null) {
            putParam(map, "encryptUser", CryptoUtils.encryptUser(this.mobile.getValue().number));
            putParam(map, "countryCode", this.mobile.getValue().countryCode);
        } else {
            putParam(map, "login_auth_ticket", this.loginAuthTicket.getValue());
        }

        // Sent on both paths, so password must be set before fillParams runs.
        putParam(map, "pwd", CryptoUtils.encryptPassword(this.password.getValue()));
        putParam(map, "extra_param", LoginDynamicConfigUtil.getInstance().getExtraParam("pwd_login"));
    }

    @Override
    public boolean isValid() {
        // Password is required, plus either a ticket or a mobile; for example, password and mobile
        // set with ticket null gives true.
        return this.password != null ? this.loginAuthTicket != null || this.mobile != null : false;
    }

    @Override
    protected void release() {
        // Null checks are needed because only the fields that isValid requires are guaranteed to
        // be set.
        if (this.mobile != null) {
            this.mobile.refresh();
        }

        if (this.password != null) {
            this.password.refresh();
        }

        if (this.loginAuthTicket != null) {
            this.loginAuthTicket.refresh();
        }

    }
}
