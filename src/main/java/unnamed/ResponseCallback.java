/*
 * Splits a Retrofit call's outcome between onSuccess and onError. Status 200, 204, 205 or 206
 * counts as success; any other status, or a failed call, goes to onError.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.net.HttpURLConnection;

public abstract class ResponseCallback<T> implements RetrofitCallback2<T> {

  @Override
  public final void onResponse(Call<T> call, Response<T> response) {
    if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_NO_CONTENT
        || response.code() == HttpURLConnection.HTTP_RESET || response.code() == HttpURLConnection.HTTP_PARTIAL) {
      onSuccess(response);
    } else {
        // The error message is only the status code, for example "404".
        onError(new Exception(response.code() + ""));
    }
  }

    public abstract void onError(Throwable error);


    public abstract void onSuccess(Response<T> response);

  @Override
  public final void onFailure(Call<T> call, Throwable t) {
    onError(t);
  }
}
