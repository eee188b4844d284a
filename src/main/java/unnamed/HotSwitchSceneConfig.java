package unnamed;

/**
 * One scene of a hot-switch project config: the scene type and the SDK type it switches to.
 */
public class HotSwitchSceneConfig {
    private String sceneType;
    private String sdkType;

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getSdkType() {
        return sdkType;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }
}
