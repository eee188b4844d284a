package unnamed;

/**
 * One column of a bean's table: its name, its value type and, for a key column, how the key
 * is made.
 */
public class Property {
    private final String name;
    private final int type;
    private KeyConfig keyConfig;

    /**
     * @param name the column name
     * @param type the value type as the table proxies number it (1 text, 5 long, 6 int, 7 short)
     */
    public Property(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Marks the column as a key column, made as the config says.
     */
    public void setKeyConfig(KeyConfig keyConfig) {
        this.keyConfig = keyConfig;
    }

    /**
     * How a key column's value is made.
     */
    public static class KeyConfig {
        private boolean autoIncrement;

        /**
         * Whether the database numbers the rows itself; when off, the bean's own value is the key.
         */
        public void setAutoIncrement(boolean autoIncrement) {
            this.autoIncrement = autoIncrement;
        }
    }
}
