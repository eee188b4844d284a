/*
 * Lists four sync modes, each carrying the lowercase string that getValue returns.
 */
package unnamed;

public enum SyncMode {
    PUSH("push"), PULL("pull"), PUSH_CACHE("push_cache"), PULL_CACHE("pull_cache");

    final String value;

    SyncMode(String s) {
        this.value = s;
    }

    public String getValue() {
        return this.value;
    }
}
