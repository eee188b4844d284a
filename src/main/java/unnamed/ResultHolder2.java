/*
 * Mutable holder pairing a value with an int code. The code starts at 0, so isZeroCode is true
 * until setCode changes it.
 */
package unnamed;

public class ResultHolder2<T> {

    private int code;

    private T value;

    public ResultHolder2() {
    }

    public ResultHolder2(T value) {
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public T getValue() {
        return value;
    }

    public boolean isZeroCode() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
