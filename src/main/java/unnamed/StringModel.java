/*
 * A callback holder that keeps one string value passed to its constructor.
 */
package unnamed;

public class StringModel extends AbstractCallbackHolder {
    private String mValue;

    public StringModel(String value) {
        mValue = value;
    }
}
