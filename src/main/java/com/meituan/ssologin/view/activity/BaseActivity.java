package com.meituan.ssologin.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import unnamed.LoginClient;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate to apply; -1 keeps the default theme.
        if (LoginClient.instance.getConfig() != null
                && LoginClient.instance.getConfig().getThemeId() != -1) {
            setTheme(LoginClient.instance.getConfig().getThemeId());
        }
        super.onCreate(savedInstanceState);
    }
}
