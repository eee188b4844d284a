package com.sankuai.ngboss.mainfeature.accountbook.view;

import android.os.Bundle;

import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;

import org.jetbrains.annotations.Nullable;

import unnamed.StatusBarUtil2;

/**
 * Host activity of the account book pages, drawn under a transparent status bar. Its pages pad
 * their title bar by the status bar height when they run in it.
 */
public class BaseTransparentActivity extends BaseServiceFloatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the content out under the status bar, with dark status bar icons.
        StatusBarUtil2.setTranslucentStatusBar(this, true);
    }
}
