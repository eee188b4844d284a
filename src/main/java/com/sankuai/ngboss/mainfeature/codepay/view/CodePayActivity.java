package com.sankuai.ngboss.mainfeature.codepay.view;

import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import unnamed.CodePayFragment;

import org.jetbrains.annotations.Nullable;

/**
 * 码上收款：hosts CodePayFragment and passes the intent's extras on to it.
 */
public final class CodePayActivity extends BaseServiceFloatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPage(CodePayFragment.class, getIntent().getExtras());
    }
}
