package com.sankuai.ngboss.mainfeature.codepay.view;

import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;

import org.jetbrains.annotations.Nullable;

/**
 * 发送邮箱：hosts SendEmailFragment, opened from CodePayFragment.
 */
public final class SendEmailActivity extends BaseServiceFloatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPage(SendEmailFragment.class, getIntent().getExtras());
    }
}
