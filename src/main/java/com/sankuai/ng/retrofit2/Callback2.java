package com.sankuai.ng.retrofit2;

/**
 * Asynchronous callback. onResponse is called on success and onFailure when the request fails.
 */
public interface Callback2<T> extends AsyncCall<T> {
    /**
     * 响应成功方法
     *
     * @param call     请求调用对象
     * @param response 响应对象
     */
    void onResponse(Call2<T> call, Response2<T> response);

    /**
     * 请求失败方法
     *
     * @param call      请求调用对象
     * @param throwable 异常对象
     */
    void onFailure(Call2<T> call, Throwable throwable);
}
