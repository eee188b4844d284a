package unnamed;

/**
 * The parameters ParamsManager holds: the host app's RequiredParams, read through.
 */
public class DefaultParams implements RequiredParams, ParamsUpdater {

    private final RequiredParams requiredParams;

    public DefaultParams(RequiredParams requiredParams) {
        this.requiredParams = requiredParams;
    }

    @Override
    public int getPasswordPolicy() {
        return requiredParams.getPasswordPolicy();
    }

    @Override
    public String getServiceUrl() {
        return requiredParams.getServiceUrl();
    }

    @Override
    public String getAppKey() {
        return requiredParams.getAppKey();
    }

    @Override
    public String getClientId() {
        return requiredParams.getClientId();
    }
}
