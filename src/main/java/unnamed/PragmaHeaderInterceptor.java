package unnamed;

import com.sankuai.meituan.kernel.net.base.DeviceInfo;
import android.content.Context;
import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import rx.Observable;

public class PragmaHeaderInterceptor implements RxInterceptor {
    private final Context context;
    private String pragmaOs = "";

    public PragmaHeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        Request originalRequest = chain.request();
        if (TextUtils.isEmpty(this.pragmaOs)) {
            try {
                this.pragmaOs = PragmaHeaderUtils.buildOsValue(DeviceInfo.getUserAgent());
            } catch (Exception e) {
                ;
            }
        }

        // A null request is passed on unchanged.
        if (originalRequest != null) {
            Request.Builder request = originalRequest.newBuilder();
            if (originalRequest.headers() == null || TextUtils.isEmpty((CharSequence) originalRequest.headers().get("pragma-os"))) {
                request.addHeaders("pragma-os", this.pragmaOs);
            }

            if (originalRequest.headers() == null || TextUtils.isEmpty((CharSequence) originalRequest.headers().get("pragma-mtid"))) {
                request.addHeaders("pragma-mtid", PragmaHeaderUtils.getMtid(this.context));
            }

            originalRequest = request.build();
        }

        return chain.proceed(originalRequest);
    }
}
