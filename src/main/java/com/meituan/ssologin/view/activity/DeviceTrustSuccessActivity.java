/*
 * Confirms that device trust was granted, then forwards the login result to the next screen. This
 * happens after a 3000 ms delay, or at once when the action button is tapped. Both paths pick the
 * target the same way: RenewalSsoActivity when CampaignDraftState is selected, otherwise
 * JTLoginActivity for mode 1 or VerifyAccountAndPhoneActivity for mode 2, and then finish. With
 * any other mode the screen simply closes.
 */
package com.meituan.ssologin.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import unnamed.CampaignDraftState;
import unnamed.LoginModeProvider;
import unnamed.ResLayouts;
import unnamed.ViewIds7;

/**
 * 授权成功
 */

public class DeviceTrustSuccessActivity extends BaseActivity {

    /**
     * Login result string read from the launch intent and passed unchanged to whichever screen
     * comes next.
     */
    private String loginInfo;
    private Handler handler = new Handler();

    Runnable autoJumpTask = new Runnable() {
        @Override
        public void run() {
            if (CampaignDraftState.INSTANCE.isSelected()) {
                RenewalSsoActivity.launch(DeviceTrustSuccessActivity.this, loginInfo);
            } else {
                if (LoginModeProvider.getMode() == 1) {
                    JTLoginActivity.launchLoginResult(DeviceTrustSuccessActivity.this, loginInfo);
                } else if (LoginModeProvider.getMode() == 2) {
                    VerifyAccountAndPhoneActivity.startWithLoginResult(DeviceTrustSuccessActivity.this, loginInfo);
                }
            }
            finish();
        }
    };

    public static void launch(Context context, String loginInfo) {
        Intent intent = new Intent(context, DeviceTrustSuccessActivity.class);
        intent.putExtra("intent_key_login_info", loginInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayouts.activity_device_trust_success);
        loginInfo = getIntent().getStringExtra("intent_key_login_info");
        findViewById(ViewIds7.mBackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(ViewIds7.mActionBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending automatic jump so the next screen is not launched a second
                // time.
                handler.removeCallbacks(autoJumpTask);
                if (CampaignDraftState.INSTANCE.isSelected()) {
                    RenewalSsoActivity.launch(DeviceTrustSuccessActivity.this, loginInfo);
                } else {
                    if (LoginModeProvider.getMode() == 1) {
                        JTLoginActivity.launchLoginResult(DeviceTrustSuccessActivity.this, loginInfo);
                    } else if (LoginModeProvider.getMode() == 2) {
                        VerifyAccountAndPhoneActivity.startWithLoginResult(DeviceTrustSuccessActivity.this, loginInfo);
                    }
                }
                finish();
            }
        });
        handler.postDelayed(autoJumpTask, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending jump so it cannot fire after the screen is gone, for example when
        // the back button finishes it within the 3000 ms.
        handler.removeCallbacks(autoJumpTask);
        autoJumpTask = null;
    }
}
