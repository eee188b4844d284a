/*
 * Supplies an app id and union id fixed at construction to AuthInfoProvider callers, and reports
 * debug mode as off whatever values it was built with.
 */
package unnamed;

public class AuthInfo2 implements AuthInfoProvider{
    private String appId;
    private String unionId;

    public AuthInfo2(String appId, String unionId) {
        this.appId = appId;
        this.unionId = unionId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getUnionId() {
        return unionId;
    }

    @Override
    public boolean isDebug() {
        return false;
    }
}
