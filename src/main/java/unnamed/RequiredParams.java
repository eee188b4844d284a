package unnamed;

/**
 * The parameters the passport pages read from the host app (ParamsManager hands them out).
 */
public interface RequiredParams {

    /**
     * The password rule the account's pages apply; 0 means no rule.
     */
    int getPasswordPolicy();

    /**
     * The page of customer service that the SMS-verification page opens.
     */
    String getServiceUrl();

    String getAppKey();

    String getClientId();
}
