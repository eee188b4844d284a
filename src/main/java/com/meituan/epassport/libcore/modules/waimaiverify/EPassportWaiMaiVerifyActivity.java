/*
 * Hosts the verification screen. It requests a window with no title before setContentView, since
 * window features must be requested before content is set, and then synchronously places a new
 * verification fragment in the container, allowing state loss.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.meituan.epassport.R;

public class EPassportWaiMaiVerifyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_waimai_verify);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, EPassportWaiMaiVerifyFragment.newInstance()).commitNowAllowingStateLoss();
    }
}
