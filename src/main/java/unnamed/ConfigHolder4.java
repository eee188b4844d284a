/*
 * Enum singleton holding one mutable string, which stays null until setValue is called.
 */
package unnamed;

public enum ConfigHolder4 {
    INSTANCE;

    private String value;

    public String getValue() {
        return this.value;
    }

    public void setValue(String str) {
        this.value = str;
    }
}
