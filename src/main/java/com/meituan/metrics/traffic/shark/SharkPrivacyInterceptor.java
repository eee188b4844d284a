/*
 * Runs each Shark request through PrivacyUtil before it goes out. If PrivacyUtil.c() is false or
 * g() rejects the URL, the request passes unchanged. Otherwise the result of d decides: value 2
 * returns a locally built 403 response without proceeding, and value 1 may swap in a new URL
 * first. onWrapper registers this interceptor on a network service builder.
 */
package com.meituan.metrics.traffic.shark;

import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.privacy.PrivacyUtil;

import rx.Observable;

@Keep
public class SharkPrivacyInterceptor implements RxInterceptor {
  @Override
  public Observable<Response> intercept(RxInterceptor.Chain chain) {
    Request request = chain.request();
    if (!PrivacyUtil.c()) {
      return chain.proceed(request);
    }
    Uri.parse(request.url());
    if (PrivacyUtil.g(request.url())) {
      PrivacyUtil.c privacyAuthInfo = PrivacyUtil.d(2, request.url());
      // The response is emitted directly, so the rest of the chain never sees this request.
      if (privacyAuthInfo.a == 2) {
        Response response = new Response.a()
                .k(403)
                .l(false)
                .d("CIPPrivacy forbid request")
                .build();
        return Observable.just(response);
      } else if (privacyAuthInfo.a == 1) {
        // An empty b keeps the original URL.
        if (!TextUtils.isEmpty(privacyAuthInfo.b)) {
          request._internalUpdateUrl(privacyAuthInfo.b);
        }
        return chain.proceed(request);
      }
    }
    // Any other value of a also proceeds unchanged.
    return chain.proceed(request);
  }

  public void onWrapper(Object builder) {
    // Other builder types are ignored, and nothing is registered.
    if (builder instanceof NVDefaultNetworkService.Builder) {
      NVDefaultNetworkService.Builder nv = (NVDefaultNetworkService.Builder) builder;
      // 加在第一个
      nv.addRxInterceptor(this);
      // 加在第二个
      nv.addRxInterceptor(new SharkCandyInterceptor());
    }
  }
}
