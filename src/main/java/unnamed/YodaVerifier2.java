/*
 * Contract for starting a verification flow that reports through IYodaVerifyListener. One variant
 * takes an lxid and the other a VerifyFallback. getType returns an implementation type code.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.IYodaVerifyListener;

public interface YodaVerifier2 {

  void startYodaVerify(
      int bizId, String lxid,
      String riskData, FragmentActivity activity,
      int uiFlag,
      IYodaVerifyListener callback,
      ValueConsumer2<Integer> request
  );

  void startYodaVerifyWithFallback(
      int bizId, String riskData,
      FragmentActivity activity,
      int uiFlag,
      IYodaVerifyListener callback,
      ValueConsumer2<Integer> request,
      VerifyFallback fallback
  );

  int getType();
}
