/*
 * Lists the three environments: release, staging and test.
 */
package unnamed;

public enum EnvType {
    ENV_RELEASE,
    ENV_STAGING,
    ENV_TEST
}
