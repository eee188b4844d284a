/*
 * Chooses a login type code, 1 or 2, from the Passport configuration flags and from whether the
 * request came from the order screen.
 */
package unnamed;

import com.meituan.passport.PassportConfig;
import com.meituan.passport.pojo.request.BaseParams;

public class LoginTypeUtils {

    public static int getOrderLoginType(BaseParams baseParams) {
        // A request that carries the fromOrderFragment field always gets 2; any other request gets
        // the same value as getDefaultLoginType.
        if (baseParams.getRequiredField("fromOrderFragment") != null) {
            return 2;
        }
        return PassportConfig.isSecondaryLoginPreferred() ? 2 : 1;
    }

    public static int getRegisterLoginType() {
        // This flag takes precedence over the secondary-login preference and forces 1.
        if (PassportConfig.isPrimaryLoginForRegister()) {
            return 1;
        }
        return PassportConfig.isSecondaryLoginPreferred() ? 2 : 1;
    }

    public static int getDefaultLoginType() {
        return PassportConfig.isSecondaryLoginPreferred() ? 2 : 1;
    }
}
