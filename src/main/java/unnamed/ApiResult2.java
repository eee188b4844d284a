/*
 * Holds a result code, a response of any type and a from-cache flag, all set by the constructor
 * and printed together by toString.
 */
package unnamed;

public final class ApiResult2<T> {
    private int code;
    private final boolean fromCache;
    private T response;

    @Override
    public final String toString() {
        boolean z = this.fromCache;
        return "{code:" + this.code + ", response:" + this.response + ", resultFormCache:" + z + "}";
    }

    public ApiResult2(int i, T t, boolean z) {
        this.code = i;
        this.response = t;
        this.fromCache = z;
    }

    public final int getCode() {
        return this.code;
    }

    public final T getResponse() {
        return this.response;
    }
}
