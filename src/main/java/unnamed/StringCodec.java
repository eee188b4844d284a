/*
 * Converts values to and from strings. IDENTITY passes strings through unchanged both ways.
 */
package unnamed;

public interface StringCodec<T> {
    public static final StringCodec<String> IDENTITY = new StringCodec<String>(){

        @Override
        public String parse(String value) {
            return value;
        }

        @Override
        public String format(String value) {
            return value;
        }
    };

    public T parse(String value);

    public String format(T value);
}
