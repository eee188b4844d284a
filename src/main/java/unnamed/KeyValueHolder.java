package unnamed;

/**
 * Pairs a fixed key with a Callback6 value that can be replaced later.
 */
public class KeyValueHolder {
    private String key;
    private Callback6 value;

    public KeyValueHolder(String key, Callback6 value) {
        this.key = key;
        this.value = value;
    }

    public Callback6 getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }


    public void setValue(Callback6 value) {
        this.value = value;
    }
}
