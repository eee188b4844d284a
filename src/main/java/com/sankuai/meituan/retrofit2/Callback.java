package com.sankuai.meituan.retrofit2;

import unnamed.RetrofitCallback2;

/**
 * The callback of {@link Call#enqueue}: the response, or the failure that ended the call.
 */
public interface Callback<T> extends RetrofitCallback2<T> {
}
