/*
 * Holds an authorization request's name, version and data, and turns version, data, userCapaId and
 * funcType into a JSONObject; the name is only returned by getName and is not written into the
 * JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthzJsonRequest extends BaseJsonRequest {
    private final String name;
    private final String version;
    private final String data;
    private String funcType = "authz";
    private String userCapaId;

    public AuthzJsonRequest(String name, String version, String data) {
        this.name = name;
        this.version = version;
        this.data = data;
    }

    @Override
    protected String encode(String s) {
        return null;
    }

    @Override
    public JSONObject toJson() {
        JSONObject request = new JSONObject();
        try {
            request.put("ver", version);
            request.put("data", data);
            // With org.json, put with a null value removes the key, so "userCapaid" is left out of
            // the object until setUserCapaId supplies a non-null value.
            request.put("userCapaid", userCapaId);
            request.put("funcType", funcType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public void setUserCapaId(String userCapaId) {
        this.userCapaId = userCapaId;
    }
}
