/*
 * Receives the outcome of a call: either its response, or the throwable raised when the call
 * failed.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

public interface RetrofitCallback2<T>
{
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable e);
}
