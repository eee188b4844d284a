/*
 * Data layouts with integer codes: unknown -1, NCHW 0, NHWC 1, read through getValue.
 */
package unnamed;

public enum DataFormat {
    DataFormat_UNKNOW(-1),
    DataFormat_NCHW(0),
    DataFormat_NHWC(1);

    private int value;

    DataFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
