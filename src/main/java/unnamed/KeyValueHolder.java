package unnamed;

/**
 * Pairs a fixed key with an AuditStatus value that can be replaced later.
 */
public class KeyValueHolder {
    private String key;
    private AuditStatus value;

    public KeyValueHolder(String key, AuditStatus value) {
        this.key = key;
        this.value = value;
    }

    public AuditStatus getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }


    public void setValue(AuditStatus value) {
        this.value = value;
    }
}
