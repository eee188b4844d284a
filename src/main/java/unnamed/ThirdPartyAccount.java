package unnamed;

import org.json.JSONObject;

/**
 * Base interface for third party accounts.
 */
public interface ThirdPartyAccount {

    /**
     * Gets json representation.
     *
     * @return json representation
     */
    JSONObject toJson();

    /**
     * get the app id
     *
     * @return app id
     */
    String getAppId();

    /**
     * get union id
     *
     * @return union id
     */
    String getUnionId();
}
