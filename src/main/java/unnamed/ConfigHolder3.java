/*
 * Wraps one ApiException3 instance given at construction.
 */
package unnamed;

public final class ConfigHolder3 extends AbstractCallbackHolder {
    private ApiException3 config;

    public ConfigHolder3(ApiException3 config) {
        this.config = config;
    }
}
