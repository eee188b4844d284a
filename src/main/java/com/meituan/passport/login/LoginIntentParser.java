/*
 * Copies the needrisk and partner launch parameters of the hosting activity's intent into
 * PassportConfig. Each value is first read from intent extras. It is then overridden by the data
 * URI's query parameter whenever the intent has a data URI with a path, so the URI wins over
 * extras. Missing values reset the config (needrisk false, partner -1) instead of keeping an
 * earlier setting.
 */
package com.meituan.passport.login;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.PassportConfig;
import com.meituan.passport.utils.DebugAssert;

public class LoginIntentParser {
    FragmentActivity activity;

    public LoginIntentParser(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 解析Intent参数
     */
    public void parseIntentParams() {
        readNeedRiskFlag();
        readPartnerFlag();
    }

    private Intent getActivityIntent() {
        return activity.getIntent();
    }

    /**
     * 读取needrisk
     */
    private void readNeedRiskFlag() {
        try {
            // Only the presence of the extra counts; its value is never read.
            if (getActivityIntent().hasExtra("needrisk")) {
                PassportConfig.setNeedRisk(true);
            } else {
                PassportConfig.setNeedRisk(false);
            }

            /*
             * 解析外部影响passport内部的配置参数，"needrisk"字段。
             */
            Uri uri = getActivityIntent().getData();
            // A data URI with a path but no needrisk query resets the flag to false, even if the
            // extra just set it true.
            if (null != uri && uri.getPath() != null) {
                if (!TextUtils.isEmpty(uri.getQueryParameter("needrisk"))) {
                    PassportConfig.setNeedRisk(true);
                } else {
                    PassportConfig.setNeedRisk(false);
                }
            }
        } catch (Throwable e) {
            DebugAssert.throwIfDebug(e);
        }
    }

    /**
     * 读取partner
     */
    private void readPartnerFlag() {
        try {
            if (getActivityIntent().hasExtra("partner")) {
                // getIntExtra returns the -1 default when the extra exists but is not an int.
                PassportConfig.setPartner(getActivityIntent().getIntExtra("partner", -1));
            } else {
                PassportConfig.setPartner(-1);
            }

            /*
             * 解析外部影响passport内部的配置参数，"partner"字段。
             */
            Uri uri = getActivityIntent().getData();
            if (null != uri && uri.getPath() != null) {
                if (!TextUtils.isEmpty(uri.getQueryParameter("partner"))) {
                    int partner;
                    try {
                        // A non-numeric value such as "abc" falls back to -1.
                        partner = Integer.parseInt(uri.getQueryParameter("partner"));
                    } catch (NumberFormatException ex) {
                        partner = -1;
                    }
                    PassportConfig.setPartner(partner);
                } else {
                    PassportConfig.setPartner(-1);
                }
            }
        } catch (Throwable e) {
            DebugAssert.throwIfDebug(e);
        }
    }
}
