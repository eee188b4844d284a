/*
 * Callback contract adding response and error handlers for retrofit2 calls on top of
 * RetrofitCallback2.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

public interface RetrofitCallback<T> extends RetrofitCallback2<T> {

    void onResponse2(final Call<T> call, Response<T> response);

    void onError(Call<T> call, Throwable t);
}
