/*
 * Environments, each carrying the lowercase string that getValue returns.
 */
package unnamed;

public enum Environment3 {
    PROD("prod"),
    STAGE("stage"),
    TEST("test"),
    ;
    final String value;

    Environment3(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
