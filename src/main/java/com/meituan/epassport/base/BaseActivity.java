package com.meituan.epassport.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the epassport pages that set their own content view (no toolbar frame, unlike
 * BaseToolbarActivity).
 */
public class BaseActivity extends AppCompatActivity {
}
