/*
 * Shows why an account cannot be used, based on a code passed in the intent. Code 20027, which is
 * also the default when no code is given, shows the forbid image and the message. Code 20032 shows
 * the no-authority image and the message, and reveals the copy button, whose tap opens the given
 * url through an ACTION_VIEW intent. Any other code leaves the layout's default image and text.
 */
package com.meituan.ssologin.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.DrawableResIds3;
import unnamed.SsoUtils;
import unnamed.ResLayouts;
import unnamed.ViewIds7;

/**
 * desc : 账号被禁用界面
 */

public class IAMWarningActivity extends BaseActivity {

    /**
     * Link opened by the copy button. Only code 20032 makes that button visible, although its
     * click handler is attached for every code.
     */
    private String url;
    private int code;
    private String msg;

    private void initView() {
        ImageView imageView = (ImageView) findViewById(ViewIds7.mImageView);
        TextView textView = (TextView) findViewById(ViewIds7.mText);
        TextView copyBtn = (TextView) findViewById(ViewIds7.mCopyBtn);
        if (code == 20027) {
            imageView.setImageResource(DrawableResIds3.ic_iam_forbid);
            textView.setText(msg);
        } else if (code == 20032) {
            imageView.setImageResource(DrawableResIds3.ic_iam_no_authority);
            textView.setText(msg);
            copyBtn.setVisibility(View.VISIBLE);
        }
        findViewById(ViewIds7.mBackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(ViewIds7.mCopyBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing url makes the tap do nothing.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
    }

    public static void launchWarning(Activity activity, int code, String msg, String url) {
        Intent intent = new Intent(activity, IAMWarningActivity.class);
        intent.putExtra("intent_key_code", code);
        intent.putExtra("intent_key_msg", msg);
        intent.putExtra("intent_key_url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayouts.activity_iam_warning);
        SsoUtils.logError(this, "打开了账号不可用的页面");
        // Extras are read before initView, because initView depends on code, msg and url.
        code = getIntent().getIntExtra("intent_key_code", 20027);
        msg = getIntent().getStringExtra("intent_key_msg");
        url = getIntent().getStringExtra("intent_key_url");
        initView();
    }
}
