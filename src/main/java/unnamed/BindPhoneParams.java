package unnamed;

import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.request.BaseParams;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of the bind-phone requests: the phone, the SMS code and the request code of
 * its send (and the send's action), the flag, the log-in type (2 log in, 3 sign up) and named
 * extra values such as the ticket of the third-party log-in. It holds what the page gives it.
 */
public class BindPhoneParams extends BaseParams {

    public ValueHolder<Mobile> mobile;
    public ValueHolder<String> verifyParam;
    public ValueHolder<String> requestCode;
    public ValueHolder<Boolean> flag;
    public int action;
    public int type;

    private final Map<String, ValueHolder<String>> params = new LinkedHashMap<>();

    public void addParam(String key, ValueHolder<String> value) {
        params.put(key, value);
    }

    public ValueHolder<String> getParam(String key) {
        return params.get(key);
    }

    /**
     * The field names are this build's choice.
     */
    @Override
    protected void addFieldMap(Map<String, Object> fieldMap) {
        Mobile value = mobile != null ? mobile.getValue() : null;
        if (value != null) {
            putIfNotNull(fieldMap, "mobile", value.number);
            putIfNotNull(fieldMap, "countrycode", value.countryCode);
        }
        if (verifyParam != null) {
            putIfNotNull(fieldMap, "smsCode", verifyParam.getValue());
        }
        if (requestCode != null) {
            putIfNotNull(fieldMap, "requestCode", requestCode.getValue());
            putIfNotNull(fieldMap, "action", action);
        }
        if (flag != null) {
            putIfNotNull(fieldMap, "flag", flag.getValue());
        }
        if (type != 0) {
            putIfNotNull(fieldMap, "type", type);
        }
        for (Map.Entry<String, ValueHolder<String>> entry : params.entrySet()) {
            putIfNotNull(fieldMap, entry.getKey(), entry.getValue() != null ? entry.getValue().getValue() : null);
        }
    }

    @Override
    protected void onRelease() {
        if (verifyParam != null) {
            verifyParam.refresh();
        }
    }

    /**
     * Valid once a phone is set.
     */
    @Override
    public boolean isValid() {
        return mobile != null;
    }
}
