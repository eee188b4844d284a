/*
 * Shows the available second-factor methods as a two-column grid and starts the flow for the one
 * the user taps. AssistedLoginPresenter does the network work and reports back through the
 * AuthView callbacks here. An SMS check leads to a captcha dialog or the SMS code screen. Face and
 * trusted-device factors get a code that onYodaCode hands to the YodaConfirm UI. A finished login
 * is packed into JSON and forwarded to the next screen. onUrl opens a web page for a result, an OK
 * result with request code 101 triggers loginAssisted, and the presenter is disposed in onDestroy.
 */
package com.meituan.ssologin.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.ssologin.entity.AuthFactor;
import com.meituan.ssologin.entity.response.LoginResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.meituan.ssologin.presenter.AssistedLoginPresenter;
import com.meituan.ssologin.view.api.AuthView;

import unnamed.ActivityResultTracker;
import unnamed.Analytics2;
import unnamed.CampaignDraftState;
import unnamed.ColorResources4;
import unnamed.DialogManager;
import unnamed.FactorAdapter;
import unnamed.LoginClient;
import unnamed.LoginModeProvider;
import unnamed.RecyclerSpacingDecoration;
import unnamed.ResLayouts;
import unnamed.ResourceIds17;
import unnamed.SsoUtils;
import unnamed.ViewIds7;
import unnamed.YodaUiConfigBuilder;
import unnamed.CaptchaDialogFragment;

public class AuthListActivity extends BaseActivity implements AuthView {
    private AssistedLoginPresenter loginHelper;
    private RecyclerView recyclerView;
    private FactorAdapter adapter;
    private DialogManager dialog;

    private String phone;
    private String uname;
    private String interCode;
    private ArrayList<AuthFactor> factorList;

    /**
     * Uses the same extra keys as AuthActivity, which calls this only after normalizing the factor
     * codes.
     */
    public static void launch(Activity context, String account, ArrayList<AuthFactor> factorList, String phone, String countryCode) {
        Intent intent = new Intent(context, AuthListActivity.class);
        intent.putExtra("intent_key_uname", account);
        intent.putExtra("intent_key_factor_list", factorList);
        intent.putExtra("intent_key_phone", phone);
        intent.putExtra("intent_key_inter_code", countryCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window draw the status bar background itself and colors it from white with an
        // alpha argument of 0.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(SsoUtils.colorWithAlpha(getResources().getColor(ColorResources4.white), 0));

        // Posted rather than called directly, so setStatusBarDarkMode runs after onCreate returns,
        // ahead of other messages already queued on this thread's looper.
        new Handler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                SsoUtils.setStatusBarDarkMode(AuthListActivity.this, false);
            }
        });
        setContentView(ResLayouts.activity_auth_list);
        loginHelper = new AssistedLoginPresenter(this);
        recyclerView = (RecyclerView) findViewById(ViewIds7.mRecyclerView);
        adapter = new FactorAdapter(this);

        // Factors are laid out two per row, with spacing from RecyclerSpacingDecoration.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new RecyclerSpacingDecoration());
        recyclerView.setAdapter(adapter);

        dialog = new DialogManager(this);
        uname = getIntent().getStringExtra("intent_key_uname");
        phone = getIntent().getStringExtra("intent_key_phone");
        interCode = getIntent().getStringExtra("intent_key_inter_code");
        // This can be null when the extra is missing; bindFactorList guards against that.
        factorList = (ArrayList<AuthFactor>) getIntent().getSerializableExtra("intent_key_factor_list");

        adapter.setOnFactorClickListener(new FactorAdapterOnFactorClickListener());


        // An absent or empty list means the adapter is given no factors.
        bindFactorList();

        // The assisted check runs once on creation with the flag true; choosing the assist row in
        // the help sheet repeats it with false.
        loginHelper.checkAssisted(uname, true);

        findViewById(ViewIds7.mFeedBackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHelpOptions();
            }
        });

        // The button is hidden only when a config exists and disables feedback; the click listener
        // set above stays attached either way.
        if (LoginClient.SsoConfigInstance.get() != null && !LoginClient.SsoConfigInstance.get().isFeedbackEnabled()) {
            //不要帮助入口
            findViewById(ViewIds7.mFeedBackBtn).setVisibility(View.GONE);
        }

        findViewById(ViewIds7.mBackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Picks one of three help menus. The configured help links are used when help center is on and
     * links exist. A fixed three-row sheet is used when help center is on but no links are set.
     * The shared contact options are used when help center is off or no config exists.
     */
    private void showHelpOptions() {
        if (LoginClient.SsoConfigInstance.get() != null && LoginClient.SsoConfigInstance.get().isHelpCenterEnabled()) {
            final Map<String, String> helpMap = LoginClient.SsoConfigInstance.get().getHelpLinks();
            if (helpMap != null && helpMap.size() > 0) {
                List<String> dataSource = new ArrayList<>();
                dataSource.add(getString(ResourceIds17.assist_help));
                final List<String> helpUrl = new ArrayList<>();
                for (Map.Entry<String, String> entry : helpMap.entrySet()) {
                    dataSource.add(entry.getKey());
                    helpUrl.add(entry.getValue());
                }
                // Row 0 is always the assist entry, so map entries are shifted by one. With two
                // links, the rows are assist, first link and second link, and tapping row 2 opens
                // helpUrl.get(1). Link rows follow the map's own iteration order.
                dialog.showBottomSheet(dataSource, new DialogManager.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        dialog.dismissDialogs();
                        if (index == 0) {
                            loginHelper.checkAssisted(uname, false);
                        } else {
                            CommonWebViewActivity.start(AuthListActivity.this, helpUrl.get(index - 1));
                        }
                    }
                });
            } else {
                // The fallback sheet has three fixed rows, each indented by four spaces: assist,
                // email and phone. They match indexes 0, 1 and 2 in the handler below.
                List<SpannableStringBuilder> dataSource = new ArrayList<>();
                dataSource.add(new SpannableStringBuilder("    " + getString(ResourceIds17.assist_help)));
                dataSource.add(new SpannableStringBuilder("    " + getString(ResourceIds17.send_mail_to_6000)));
                dataSource.add(new SpannableStringBuilder("    " + getString(ResourceIds17.tel_to_6000)));
                dialog.showSpannableBottomSheet(dataSource, new DialogManager.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        dialog.dismissDialogs();
                        if (index == 0) {
                            loginHelper.checkAssisted(uname, false);
                        } else if (index == 1) {
                            SsoUtils.sendEmail(AuthListActivity.this);
                        } else if (index == 2) {
                            SsoUtils.dialPhone(AuthListActivity.this);
                        }
                    }
                });
            }
        } else {
            SsoUtils.showContactOptions(this, dialog);
        }
    }

    @Override
    public void onCheckError(String msg) {
        SsoUtils.logError(this,"checkedPhoneAndMisFailed 检查手机号和mis是否匹配失败" + msg);
        Toast.makeText(AuthListActivity.this, msg, Toast.LENGTH_SHORT).show();
    }


    private void bindFactorList() {
        // The adapter is set only for a non-empty list and an existing adapter; otherwise it is
        // left untouched.
        if (factorList != null && factorList.size() > 0 && adapter != null) {
            adapter.setFactors(factorList);
        }
    }

    @Override
    public void showProgress() {
        // Skipped while the activity is finishing, so no progress dialog is opened on a closing
        // screen.
        if (!isFinishing()) {
            dialog.showProgress(getString(ResourceIds17.pls_wait));
        }

    }

    @Override
    public void hideProgress() {
        dialog.dismissProgress();
    }

    @Override
    public void onNeedCaptcha() {
        SsoUtils.logError(this,"检查手机号和mis是否匹配 需要图形验证码");
        // Same captcha flow as AuthActivity: after confirmation the phone check is resent with the
        // number built as country code, hyphen, phone.
        CaptchaDialogFragment fragment = CaptchaDialogFragment.newInstance(uname);
        fragment.setListener(new DialogManager.ConfirmListener() {
            @Override
            public void onConfirm() {
                loginHelper.checkPhoneAndMis(interCode + "-" + phone, uname, SsoUtils.buildLoginContext(AuthListActivity.this),null);
            }

            @Override
            public void onCancel() {

            }
        });
        getFragmentManager().beginTransaction().add(fragment, "ImgAuthCodeFragment").commitAllowingStateLoss();
    }

    @Override
    public void onCheckPassed() {
        SsoUtils.logError(this,"检查手机号和mis是否匹配成功");
        Intent intent = new Intent(AuthListActivity.this, SmsCaptchaCodeActivity.class);
        intent.putExtra(SmsCaptchaCodeActivity.KEY_PHONE_NUMBER, phone);
        intent.putExtra(SmsCaptchaCodeActivity.KEY_COUNTRY_CODE, interCode);
        intent.putExtra(SmsCaptchaCodeActivity.KEY_ACCOUNT, uname);
        intent.putExtra(SmsCaptchaCodeActivity.KEY_FROM, 2);
        startActivity(intent);
    }

    @Override
    public void needDegraded() {

    }

    /**
     * Builds the Yoda UI extras: a face FAQ entry, plus the assist web link with the account
     * appended for both the cancel and error actions. A failure while filling the JSON is printed,
     * and the partly filled object is still used. Any exception while starting the confirmation is
     * printed and swallowed.
     */
    @Override
    public void onYodaCode(final String extraData, final int from) {
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("faceFaqShowFaqEntry", true);
                jsonObject.put("faceFaqActionTitle", "人脸认证遇到问题");
                jsonObject.put("faceFaqActionTitleColor", "#FE8C00");
                jsonObject.put("cancelActionJumpURL", "ssologin://sso.example/jiaotu/commonweb?openinapp=1&type=assist&account=" + uname);
                jsonObject.put("errorActionJumpURL", "ssologin://sso.example/jiaotu/commonweb?openinapp=1&type=assist&account=" + uname);
                jsonObject.put("errorActionTitle", "无法识别");
                jsonObject.put("cancelActionTitle", "无法识别");
            } catch (Exception e) {
                e.printStackTrace();
            }
            YodaConfirm.getInstance(AuthListActivity.this, new YodaResponseListener() {
                @Override
                public void onYodaResponse(String autoCode, String extra) {
                    // from selects what to do with the code: 1 calls checkYodaCode and any other
                    // value calls loginYoda. The factor click handler requests codes with 1 for
                    // face and 2 for trusted device, and the value seen here is the one the
                    // presenter reports back.
                    if (from == 1) {
                        loginHelper.checkYodaCode(uname, autoCode, extra, SsoUtils.buildLoginContext(AuthListActivity.this));
                    } else {
                        loginHelper.loginYoda(uname, autoCode, extra, SsoUtils.buildLoginContext(AuthListActivity.this));
                    }
                    Log.i("AuthFirstActivity", "onYodaResponse&type=" + from);
                }

                @Override
                public void onError(String error, com.meituan.android.yoda.retrofit.Error yodaError) {
                    // A Yoda error is only recorded as an analytics click event carrying the
                    // account, then logged; no toast or retry follows.
                    Map mge = Analytics2.newParams();
                    mge.put("account", uname);
                    Analytics2.trackClick(AuthListActivity.this, "b_oa_409nkm4f_mc", "c_oa_fm9wbq00", mge);
                    Log.i("AuthFirstActivity", "onError:" + error + "---" + yodaError.message);
                }

                @Override
                public void onCancel(String cancel) {
                    Log.i("AuthFirstActivity", "onCancel:" + cancel);
                }
            }).registerBusinessUIConfig(YodaUiConfigBuilder.create().setExtras(jsonObject)
                    .setTitle("登录认证"))
                    .startConfirm(extraData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the login data into JSON and routes it. A selected campaign draft state takes
     * precedence. Otherwise login mode 1 opens JTLoginActivity with the result, mode 2 opens
     * VerifyAccountAndPhoneActivity, and any other mode opens nothing. The activity then finishes,
     * but only if nothing threw, because finish() sits inside the try.
     */
    @Override
    public void onLoginSuccess(LoginResponse response) {
        Analytics2.trackClick(AuthListActivity.this, "b_oa_j96lowfi_mc", "c_oa_fm9wbq00", Analytics2.newParams());
        SsoUtils.logError(this,"yoda人脸登录成功");
        try {
            hideProgress();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ssoid", response.getData().getSsoid());
            jsonObject.put("tgc", response.getData().getTgc());
            jsonObject.put("tgcCookieExpireTime", response.getData().getTgcCookieExpireTime());
            jsonObject.put("tgcCookieName", response.getData().getTgcCookieName());
            jsonObject.put("account", response.getData().getAccount());
            jsonObject.put("firstLoginType", response.getData().getFirstLoginType());
            if(CampaignDraftState.INSTANCE.isSelected()){
                RenewalSsoActivity.launch(this,jsonObject.toString());
            } else if (1 == LoginModeProvider.getMode()){
                JTLoginActivity.launchLoginResult(this, jsonObject.toString());
            } else if(2 == LoginModeProvider.getMode()){
               VerifyAccountAndPhoneActivity.startWithLoginResult(this,jsonObject.toString());
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The trusted-device result carries the same fields except firstLoginType and goes to
     * DeviceTrustSuccessActivity. Unlike onLoginSuccess, this screen is not finished and progress
     * is not hidden here.
     */
    @Override
    public void onYodaLoginSuccess(LoginResponse loginResponse) {
        SsoUtils.logError(this,"设备认证登录成功");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ssoid", loginResponse.getData().getSsoid());
            jsonObject.put("tgc", loginResponse.getData().getTgc());
            jsonObject.put("tgcCookieExpireTime", loginResponse.getData().getTgcCookieExpireTime());
            jsonObject.put("tgcCookieName", loginResponse.getData().getTgcCookieName());
            jsonObject.put("account", loginResponse.getData().getAccount());
            DeviceTrustSuccessActivity.launch(this, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String msg) {
        Toast.makeText(AuthListActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed before super.onDestroy(); it is null only if onCreate never
        // reached its creation.
        if (loginHelper != null) {
            loginHelper.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onTodoCheck(String url) {
        CommonWebViewActivity.startWithBaseUrl(AuthListActivity.this, url);
    }

    @Override
    public void onUrl(String url) {
        CommonWebViewActivity.startForResult(AuthListActivity.this, url);
    }

    /**
     * ActivityResultTracker brackets the whole handling with begin and end. Only request code 101
     * with RESULT_OK starts loginAssisted; cancelled or other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultTracker.begin();
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            SsoUtils.logError(this,"同事辅助验证成功");
            loginHelper.loginAssisted(uname, SsoUtils.buildLoginContext(AuthListActivity.this));
        }
        ActivityResultTracker.end();
    }

    /**
     * Codes are compared ignoring case, so "SMSCODE" and "smsCode" both start the phone check.
     * "TrustedDevice" and "face" both fetch a Yoda code, with from set to 2 and 1 respectively.
     * Unknown codes and a null item do nothing.
     */
    private class FactorAdapterOnFactorClickListener implements FactorAdapter.OnFactorClickListener {
        @Override
        public void onFactorClick(int position, @Nullable AuthFactor item) {
            if (item != null) {
                SsoUtils.logError(this,"authlist item=" + item.getCode() + "&mUname=" + uname + "&phone" + phone);
                if (item.getCode().equalsIgnoreCase("smsCode")) {
                    loginHelper.checkPhoneAndMis(interCode + "-" + phone, uname, SsoUtils.buildLoginContext(AuthListActivity.this),null);
                } else if (item.getCode().equalsIgnoreCase("pwd")) {
                    JTLoginActivity.launchPwdAuth(AuthListActivity.this, 2, uname, phone);
                } else if (item.getCode().equalsIgnoreCase("TrustedDevice")) {
                    loginHelper.getYodaCode(uname, SsoUtils.buildLoginContext(AuthListActivity.this), 2);
                } else if (item.getCode().equalsIgnoreCase("face")) {
                    loginHelper.getYodaCode(uname, SsoUtils.buildLoginContext(AuthListActivity.this), 1);
                }
            }

        }
    }
}
