/*
 * Invisible page that starts an external authorization through WAuthService and passes its answer
 * back to the caller. onCreate sets an empty transparent layout and zero window alpha. It then
 * reads the org, app, type and sequence extras into WParams and calls getAuthFromIntent. A
 * returning intent arrives in onNewIntent and becomes the RESULT_OK result.
 */
package com.meituan.android.yoda.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.WParams;

import unnamed.YodaLogger;

public class AuthActivity extends com.meituan.android.yoda.activity.BaseActivity {

    private String tag = "AuthActivity";

    private boolean firstResume = true; //记录是否是第一次跳到该界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundResource(android.R.color.transparent);
        setContentView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full window transparency means only the external authorization screen is seen.
        lp.alpha = 0.0f;
        getWindow().setAttributes(lp);
        YodaLogger.logYoda(tag, "onCreate, requestCode: " + requestCode, true);
        Intent intent = getIntent();
        String orgId = intent.getStringExtra("orgId");
        String appId = intent.getStringExtra("appId");
        // A missing type defaults to 0, and missing string extras are null and go into WParams as
        // they are.
        int type = intent.getIntExtra("type", 0);
        String bizSeq = intent.getStringExtra("bizSeq");
        YodaLogger.logYoda("AuthActivity", "onCreate, bizSeq: " + bizSeq, true);
        WParams wParams = new WParams(orgId, appId, bizSeq, type);
        WAuthService service = new WAuthService(this, wParams);
        service.getAuthFromIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent is ignored and the page stays open. Otherwise the whole incoming intent
        // becomes the result data.
        if (intent != null) {
            YodaLogger.logYoda(tag, "onNewIntent, Intent: " + intent.toString(), true);
            this.setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume comes right after onCreate and is skipped. A later resume finishes with
        // whatever result was already set, or with none.
        if (firstResume) firstResume = false;
        else finish();
    }// 再次回到前台时结束页面

    /**
     * These hooks are empty, so progress, refresh, title and key handling have no effect on this
     * page.
     */
    @Override
    public void setProgressVisibility(int progressVisibility) {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void handleKeyCode(int keyCode) {

    }
}
