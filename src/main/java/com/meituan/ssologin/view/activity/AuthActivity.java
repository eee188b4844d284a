/*
 * Entry screen for a second authentication step, started through launch with the account, phone,
 * country code, a list of auth method names and a list of AuthFactor objects. When the method list
 * is exactly the single entry "factorList", it hands the factors to AuthListActivity and finishes.
 * Otherwise it waits for a tap on the action button. With a single method, the tap either asks
 * AssistedLoginPresenter to check the phone against the account or opens the password flow. The
 * check's callbacks then lead to a captcha dialog or to the SMS code screen.
 */
package com.meituan.ssologin.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.meituan.ssologin.entity.AuthFactor;
import com.meituan.ssologin.entity.response.LoginResponse;

import java.util.ArrayList;

import com.meituan.ssologin.presenter.AssistedLoginPresenter;
import com.meituan.ssologin.view.api.AuthView;
import unnamed.CaptchaDialogFragment;
import unnamed.DialogManager;
import unnamed.LoginClient;
import unnamed.ResLayouts;
import unnamed.SsoUtils;
import unnamed.ViewIds7;

public class AuthActivity extends BaseActivity implements View.OnClickListener, AuthView {
    private AssistedLoginPresenter loginHelper;
    private DialogManager dialog;
    private String phone;
    private String uname;
    private ArrayList<String> authList;
    private String interCode;
    //认证因子列表
    private ArrayList<AuthFactor> factorList;

    /**
     * Packs the arguments under the same extra keys that onCreate reads back; both lists travel as
     * serializable ArrayList extras.
     */
    public static void launch(Activity context, String account, ArrayList<String> authList, String phone, String countryCode, ArrayList<AuthFactor> factorList) {
        Intent intent = new Intent(context, AuthActivity.class);
        intent.putExtra("intent_key_uname", account);
        intent.putExtra("intent_key_auth_list", authList);
        intent.putExtra("intent_key_phone", phone);
        intent.putExtra("intent_key_inter_code", countryCode);
        intent.putExtra("intent_key_factor_list", factorList);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayouts.activity_auth);
        loginHelper = new AssistedLoginPresenter(this);

        phone = getIntent().getStringExtra("intent_key_phone");
        interCode = getIntent().getStringExtra("intent_key_inter_code");
        uname = getIntent().getStringExtra("intent_key_uname");
        authList = getIntent().getStringArrayListExtra("intent_key_auth_list");
        factorList = (ArrayList<AuthFactor>) getIntent().getSerializableExtra("intent_key_factor_list");
        // A missing factor list becomes an empty one, so normalizeFactorCodes and AuthListActivity
        // never receive null.
        if (factorList == null) factorList = new ArrayList<>();

        if (authList != null && authList.size() > 0) {
            // Factor codes are rewritten to the short names that AuthListActivity's click handler
            // compares against. This happens only when authList is non-empty.
            normalizeFactorCodes(factorList);
            //单独处理factorlist，直接打开列表页面，让用户选择二次认证流程的那个因子
            if (authList.size() == 1 && "factorList".equals(this.authList.get(0))) {
                //优先直接使用factorList
                AuthListActivity.launch(this, uname, factorList, phone, interCode);
                // finish() does not return, so the rest of onCreate still runs and the dialog
                // manager and feedback button are set up on the closing activity.
                finish();
            }
        }

        dialog = new DialogManager(this);
        // The feedback button is hidden only when a config instance exists and reports feedback as
        // disabled; with no config it stays visible.
        if (LoginClient.SsoConfigInstance.get() != null && !LoginClient.SsoConfigInstance.get().isFeedbackEnabled()) {
            findViewById(ViewIds7.mFeedBackBtn).setVisibility(View.GONE);
        }
    }

    /**
     * Renames codes in place on the same AuthFactor objects that are later passed on. "AccountPwd"
     * becomes "pwd", "FaceRecognition" becomes "face" and "SmsCode" becomes "smsCode". Other
     * codes, including null, stay unchanged. No renamed value matches a later test, so each factor
     * is renamed at most once.
     */
    private void normalizeFactorCodes(ArrayList<AuthFactor> factors) {
        for (AuthFactor factor : factors) {
            if ("AccountPwd".equals(factor.getCode())) {
                factor.setCode("pwd");
            }
            if ("FaceRecognition".equals(factor.getCode())) {
                factor.setCode("face");
            }
            if ("SmsCode".equals(factor.getCode())) {
                factor.setCode("smsCode");
            }
        }
    }

    /**
     * Progress is never displayed on this screen; both progress callbacks are empty.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onNeedCaptcha() {
        SsoUtils.logError(this,"检查手机号和mis是否匹配 需要图形验证码");
        CaptchaDialogFragment fragment = CaptchaDialogFragment.newInstance(uname);
        fragment.setListener(new DialogManager.ConfirmListener() {
            @Override
            public void onConfirm() {
                // After the captcha is confirmed, the phone check is repeated with the number
                // built as country code, hyphen, phone. For example, interCode "86" and phone
                // "123" give "86-123". A null part is concatenated as the text "null".
                loginHelper.checkPhoneAndMis(interCode + "-" + phone, uname, SsoUtils.buildLoginContext(AuthActivity.this),null);
            }

            @Override
            public void onCancel() {

            }
        });
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, at the cost that the fragment may not be restored.
        getFragmentManager().beginTransaction().add(fragment, "ImgAuthCodeFragment").commitAllowingStateLoss();
    }

    @Override
    public void onCheckError(String msg) {
        SsoUtils.logError(this,"checkedPhoneAndMisFailed 检查手机号和mis是否匹配失败"+msg);
        Toast.makeText(AuthActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCheckPassed() {
        SsoUtils.logError(this,"检查手机号和mis是否匹配成功");
        //进入短信验证界面
        Intent intent = new Intent(AuthActivity.this, SmsCaptchaCodeActivity.class);
        intent.putExtra(SmsCaptchaCodeActivity.KEY_PHONE_NUMBER, phone);
        intent.putExtra(SmsCaptchaCodeActivity.KEY_COUNTRY_CODE, interCode);
        intent.putExtra(SmsCaptchaCodeActivity.KEY_ACCOUNT, uname);
        // Passes the same phone, country code and account that were used for the check, plus the
        // KEY_FROM value 2 that AuthListActivity also sends.
        intent.putExtra(SmsCaptchaCodeActivity.KEY_FROM, 2);
        startActivity(intent);

    }

    @Override
    public void needDegraded() {

    }

    @Override
    public void onYodaCode(String extraData, int from) {

    }

    @Override
    public void onLoginSuccess(LoginResponse response) {

    }

    @Override
    public void onTodoCheck(String url) {

    }

    @Override
    public void onUrl(String url) {

    }

    @Override
    public void onYodaLoginSuccess(LoginResponse loginResponse) {

    }

    @Override
    public void onError(int code, String msg) {
        Toast.makeText(AuthActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds7.mFeedBackBtn) {
            SsoUtils.showContactOptions(AuthActivity.this, dialog);
        } else if (id == ViewIds7.mActionBtn) {
            // Only a list with exactly one method triggers anything. "smsCode" starts the phone
            // check and "pwd" opens the password flow. Any other value, or a list with two or more
            // entries, does nothing here.
            if (authList != null && authList.size() > 0 && authList.size() == 1) {
                if ("smsCode".equals(authList.get(0))) {
                    loginHelper.checkPhoneAndMis(interCode + "-" + phone, uname, SsoUtils.buildLoginContext(AuthActivity.this),null);
                } else if ("pwd".equals(authList.get(0))) {
                    JTLoginActivity.launchPwdAuth(this, 2, uname, phone);
                } else if ("face".equals(authList.get(0))) {
                }
            }
        } else if (id == ViewIds7.mBackBtn) {
            finish();
        }
    }
}
