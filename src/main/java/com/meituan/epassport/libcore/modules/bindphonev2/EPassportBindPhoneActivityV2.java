/*
 * Hosts the bind-phone fragment full screen with no title bar, and ends with RESULT_OK whether the
 * bind succeeds, the flow finishes, or the user presses back. The listener is set before the
 * fragment is committed. On success it shows the toast itself and returns true, so the fragment
 * skips its own toast and finish.
 */
package com.meituan.epassport.libcore.modules.bindphonev2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseActivity;
import com.meituan.epassport.utils.ToastUtils;

public class EPassportBindPhoneActivityV2 extends BaseActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final EPassportBindPhoneFragmentV2 fragment = EPassportBindPhoneFragmentV2.newInstance();
    fragment.setListener(new BindPhoneListener() {
      @Override
      boolean onBindSuccess() {
        ToastUtils.showToast(EPassportBindPhoneActivityV2.this, getString(R.string.epassport_phone_bind_success));
        setResult(RESULT_OK);
        finish();
        return true;
      }

      @Override
      boolean onBindFinished() {
        setResult(RESULT_OK);
        finish();
        return false;
      }
    });
    this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.epassport_activity_bind_mobile);
    // commitNowAllowingStateLoss runs the transaction synchronously, so the fragment's views and
    // presenter exist before onCreate returns.
    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNowAllowingStateLoss();
  }

  @Override
  public void onBackPressed() {
    setResult(RESULT_OK);
    super.onBackPressed();
    finish();
  }
}
