package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of the one-key phone bind: the carrier code, the app id, the carrier's phone
 * token and its signature, and the phone the carrier gave. The field names are this build's
 * choice.
 */
public class BindMobileParams {

    public ValueHolder<Integer> operatorCode;
    public ValueHolder<String> appId;
    public ValueHolder<String> phone;
    public ValueHolder<String> telToken;
    public ValueHolder<String> telSignature;

    /**
     * The set values by name; an unset or null one is left out.
     */
    public Map<String, Object> toParams() {
        Map<String, Object> params = new HashMap<>();
        put(params, "operatorCode", operatorCode);
        put(params, "appId", appId);
        put(params, "phone", phone);
        put(params, "telToken", telToken);
        put(params, "telSignature", telSignature);
        return params;
    }

    private static void put(Map<String, Object> params, String key, ValueHolder<?> holder) {
        if (holder != null && holder.getValue() != null) {
            params.put(key, holder.getValue());
        }
    }
}
