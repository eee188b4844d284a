/*
 * Holds a one-key login result and round-trips it through a JSON string, using the same nine keys
 * in both directions. toJson returns null on any failure. fromJson never returns null and keeps
 * whatever fields it read before a failure. Keys missing from the JSON leave their field at its
 * default.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class OneKeyLoginResult implements Serializable {
    private String token;
    private String sign;
    private String clientId;
    private String opToken;
    private String operator;
    private String securityPhone;
    private long expiredTime;
    private int subId;
    private int resultType;

    public OneKeyLoginResult() {

    }

    /**
     * Leaves token and sign null; they are set only through their setters or by fromJson.
     */
    public OneKeyLoginResult(String clientId, String opToken, String operator, String securityPhone, long expiredTime, int resultType, int subId) {
        this.clientId = clientId;
        this.opToken = opToken;
        this.operator = operator;
        this.securityPhone = securityPhone;
        this.expiredTime = expiredTime;
        this.resultType = resultType;
        this.subId = subId;
    }

    /**
     * A null result throws inside the try and yields null. JSONObject.put with a null value stores
     * nothing, so null string fields are left out of the output rather than written as JSON null.
     */
    public static String toJson(OneKeyLoginResult result) {
        try {
            JSONObject object = new JSONObject();
            object.put("clientId", result.clientId);
            object.put("opToken", result.opToken);
            object.put("operator", result.operator);
            object.put("securityPhone", result.securityPhone);
            object.put("expiredTime", result.expiredTime);
            object.put("subId", result.subId);
            object.put("token", result.token);
            object.put("sign", result.sign);
            object.put("resultType", result.resultType);
            return object.toString();
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Reads the keys in this order. For example, if subId holds a non-number, the fields from
     * clientId through expiredTime that were already read stay set, and the rest keep their
     * defaults. An empty or null string yields a result with all defaults.
     */
    public static OneKeyLoginResult fromJson(String json) {
        OneKeyLoginResult result = new OneKeyLoginResult();
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("clientId")) {
                result.setClientId(object.getString("clientId"));
            }
            if (object.has("opToken")) {
                result.setOpToken(object.getString("opToken"));
            }
            if (object.has("operator")) {
                result.setOperator(object.getString("operator"));
            }
            if (object.has("securityPhone")) {
                result.setSecurityPhone(object.getString("securityPhone"));
            }
            if (object.has("expiredTime")) {
                result.setExpiredTime(object.getLong("expiredTime"));
            }
            if (object.has("subId")) {
                result.setSubId(object.getInt("subId"));
            }
            if (object.has("token")) {
                result.setToken(object.getString("token"));
            }
            if (object.has("sign")) {
                result.setSign(object.getString("sign"));
            }
            if (object.has("resultType")) {
                result.setResultType(object.getInt("resultType"));
            }
            return result;
        } catch (Throwable t) {
            return result;
        }
    }

    public String getClientId() {
        return clientId;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public void setOpToken(String opToken) {
        this.opToken = opToken;
    }

    public String getOpToken() {
        return opToken;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    public void setSecurityPhone(String securityPhone) {
        this.securityPhone = securityPhone;
    }

    public int getResultType() {
        return resultType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSecurityPhone() {
        return securityPhone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getSubId() {
        return subId;
    }

    public String getToken() {
        return token;
    }
}
