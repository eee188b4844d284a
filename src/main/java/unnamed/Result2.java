/*
 * Immutable result of a request that holds either a response or an error, never both.
 */
package unnamed;

import java.util.Objects;

/**
 * 记录请求结果的类
 */
public final class Result2<T> {
    private final HttpResponse3<T> response;
    private final Throwable error;

    private Result2(HttpResponse3<T> response, Throwable error) {
        this.response = response;
        this.error = error;
    }

    /**
     * 创建成功的请求结果
     */
    public static <T> Result2<T> success(HttpResponse3<T> response) {
        // Nulls are rejected up front, so a success always carries a response and a failure always
        // carries an error.
        return new Result2<>(Objects.requireNonNull(response, "response == null"), null);
    }

    /**
     * 创建失败的请求结果
     */
    public static <T> Result2<T> error(Throwable error) {
        return new Result2<>(null, Objects.requireNonNull(error, "error == null"));
    }
}
