package com.meituan.passport;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the passport pages: a page sets its theme in {@link #applyTheme()}, which runs before
 * the page builds its views.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the page's theme. By default the page keeps the theme its manifest entry gives it.
     */
    protected void applyTheme() {
    }
}
