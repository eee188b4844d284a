/*
 * Applies the theme id from SsoSdk's config, when a config exists and the id is not -1, before the
 * activity's own onCreate runs, so its views are built with that theme.
 */
package com.meituan.ssologin.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.meituan.ssologin.SsoSdk;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (SsoSdk.instance.getConfig() != null
                && SsoSdk.instance.getConfig().getThemeId() != -1) {
            setTheme(SsoSdk.instance.getConfig().getThemeId());
        }
        super.onCreate(savedInstanceState);
    }
}
