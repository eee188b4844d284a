/*
 * Request parameters for a social login, each held in a ValueHolder. addFieldMap writes token,
 * type and union id (under the key "unionid") from their holders. It writes detail, newToken and
 * oldToken only when their holder is set. isValid accepts every request, and onRelease refreshes
 * only the token, union id and type holders.
 */
package unnamed;

import com.meituan.passport.pojo.request.BaseParams;

import java.util.Map;

public class SocialLoginRequest extends BaseParams {
    public ValueHolder<Integer> type;
    public ValueHolder<String> token;
    public ValueHolder<String> unionId;
    public ValueHolder<String> oldToken;
    public ValueHolder<String> newToken;
    public ValueHolder<String> detail;

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    protected void addFieldMap(Map<String, Object> fieldMap) {
        // The token, unionId and type holders must be non-null here, because they are read without
        // a check.
        putIfNotNull(fieldMap, "token", token.getValue());
        putIfNotNull(fieldMap, "unionid", unionId.getValue());
        putIfNotNull(fieldMap, "type", type.getValue());
        if (detail != null) {
            putIfNotNull(fieldMap, "detail", detail.getValue());
        }

        if (newToken != null) {
            putIfNotNull(fieldMap, "newToken", newToken.getValue());
        }

        if (oldToken != null) {
            putIfNotNull(fieldMap, "oldToken", oldToken.getValue());
        }
    }

    @Override
    protected void onRelease() {
        token.refresh();
        unionId.refresh();
        type.refresh();
    }
}
