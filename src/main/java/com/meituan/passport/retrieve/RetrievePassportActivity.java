/*
 * A screen with no layout of its own. launch puts a phone number and a country code into intent
 * extras. onCreate reads them back, sends the non-empty ones with a fixed URL to Utils.openUrl,
 * and then finishes at once.
 */
package com.meituan.passport.retrieve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.meituan.passport.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码界面
 * 目前直接跳转到web页面
 */
public class RetrievePassportActivity extends AppCompatActivity {

    private static final String RETRIEVE_PASSWORD_URL = "https://account.example/user/retrieve-password";
    private static final String PHONE_NUMBER = "phoneNumber";
    private static final String COUNTRY_CODE = "countryCode";

    private String phoneNumber;
    private String countryCode;

    public static void launch(Context context, String phoneNumber, String countryCode) {
        Intent starter = new Intent(context, RetrievePassportActivity.class);
        starter.putExtra(PHONE_NUMBER, phoneNumber);
        starter.putExtra(COUNTRY_CODE, countryCode);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // When there is no intent, nothing is opened and the activity stays open.
        if (intent != null) {
            phoneNumber = intent.getStringExtra(PHONE_NUMBER);
            countryCode = intent.getStringExtra(COUNTRY_CODE);

            Map<String, String> params = new HashMap<>();
            // Null or empty values are left out of the map. For example, a null country code gives
            // a map holding only phoneNumber.
            if (!TextUtils.isEmpty(phoneNumber)) {
                params.put(PHONE_NUMBER, phoneNumber);
            }
            if (!TextUtils.isEmpty(countryCode)) {
                params.put(COUNTRY_CODE, countryCode);
            }

            Utils.openUrl(this, RETRIEVE_PASSWORD_URL, params);

            // Finishing right after the call takes this activity off the back stack, so going back
            // from the opened page skips it.
            finish();
        }
    }
}
