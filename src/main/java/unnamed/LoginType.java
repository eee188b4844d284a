/*
 * Login methods with numeric codes 1, 2, 4, 5 and 6 and Chinese display labels. fromCode maps a
 * code back to its method.
 */
package unnamed;

public enum LoginType {
    ACCOUNT_PASSWORD(1, "账号密码登录"),
    PHONE_VERIFICATION_CODE(2, "手机验证码登录"),
    SHORT_ACCOUNT_PASSWORD(4, "短账号密码登录"),
    ID_CARD(5, "id卡登录"),
    IC_CARD(6, "ic卡登录");
    
    int code;
    String label;

    LoginType(int i, String str) {
        this.code = i;
        this.label = str;
    }

    public int getCode() {
        return this.code;
    }

    public static LoginType fromCode(int i) {
        for (LoginType loginType : values()) {
            if (loginType.getCode() == i) {
                return loginType;
            }
        }
        // An unknown code, such as 3, falls back to ACCOUNT_PASSWORD instead of returning null.
        return ACCOUNT_PASSWORD;
    }
}
