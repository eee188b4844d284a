/*
 * Shows a full-screen countdown ad by hosting a CountDownAdFragment, built from the image file
 * path or image URL and the duration in the launching intent. The fragment sends its outcomes back
 * through a DialogActionListener. A skip by button or by the timer is logged to analytics and
 * closes the activity. A tap on the ad either closes it, when no redirect URL is set, or opens
 * that URL. A static flag set before opening the URL makes the next onStart finish the activity,
 * and the back key is swallowed, so only these paths end the ad.
 */
package com.sankuai.ngboss.mainfeature.main.advertisment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityRouter;
import unnamed.Analytics3;
import unnamed.DialogActionListener;

/**
 * 带倒计时的开屏广告Activity
 * 支持倒计时结束后自动关闭
 */
public final class CountDownAdActivity extends BaseActivity {

    @NotNull
    public static final Companion Companion = new Companion();

    private CountDownAdFragment adFragment;

    @Nullable
    private String adId;

    @Nullable
    private String redirectUrl;

    /**
     * Static, so it outlives this instance: openAdDetail sets it, and the next onStart of any
     * CountDownAdActivity clears it and finishes.
     */
    private static boolean skippedToDetail = false;

    public static final class Companion {

        private Companion() {
        }

        /**
         * The file travels as its absolute path under "arg_image_file", the key showAdFragment
         * reads first; the result comes back to the caller under requestCode.
         */
        public final void start(@NotNull BaseActivity activity, int requestCode,
                                @NotNull File imageFile, int duration,
                                @Nullable String adId, @Nullable String redirectUrl) {
            Intent intent = new Intent(activity, CountDownAdActivity.class);
            intent.putExtra("arg_image_file", imageFile.getAbsolutePath());
            intent.putExtra("arg_duration", duration);
            intent.putExtra("arg_ad_id", adId);
            intent.putExtra("arg_redirect_url", redirectUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 显示广告Fragment
     */
    private void showAdFragment() {
        String imgFilePath = getIntent().getStringExtra("arg_image_file");
        String imgUrl = getIntent().getStringExtra("arg_image_url");
        int duration = getIntent().getIntExtra("arg_duration",0);
        // A file path wins over a URL. Example: a path of "" and a non-empty URL leads to
        // createWithUrl. With neither, the activity finishes before any fragment is attached.
        if(!TextUtils.isEmpty(imgFilePath)){
            adFragment = CountDownAdFragment.Companion.createWithFile(new File(imgFilePath),duration);
        }else if(!TextUtils.isEmpty(imgUrl)){
            adFragment = CountDownAdFragment.Companion.createWithUrl(imgUrl,duration);
        }else{
            ELog.error(CountDownAdActivity.class.getSimpleName(),"未提供广告图片路径，直接关闭Activity");
            finish();
            return;
        }
        adFragment.setOnAdActionListener(new DialogActionListener() {
            @Override
            public void onIndexSelected(int index) {
                ELog.warn(CountDownAdActivity.class.getSimpleName(),"跳过广告，类型: " + index);
                // index is 1 for the skip button and 2 for the timer ending, passed through
                // unchanged as skip_type.
                reportSkip(index);
                finish();
            }

            @Override
            public void onAction() {
                ELog.warn(CountDownAdActivity.class.getSimpleName(),"点击广告");
                openAdDetail();
            }
        });

        // Replacing android.R.id.content lets the fragment fill the window;
        // commitAllowingStateLoss does not throw if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, adFragment).commitAllowingStateLoss();
    }

    /**
     * 处理广告点击
     */
    private void openAdDetail() {
        if (TextUtils.isEmpty(redirectUrl)) {
            ELog.info(CountDownAdActivity.class.getSimpleName(),"广告未配置跳转URL");
            // A tap on an ad with no URL is logged as skip type 3 and closes the ad, like a skip.
            reportSkip(CountDownAdFragment.SKIP_BY_NO_URL);
            finish();
            return;
        }

        ELog.warn(CountDownAdActivity.class.getSimpleName(),"跳转到广告详情页: " + redirectUrl);
        // Must be set before the URL opens so that onStart, on return from the detail page, sees
        // it.
        skippedToDetail = true; // 标记已跳转

        Map<String, Object> values = new HashMap<>();
        // A null adId is sent as "", so the key is always present.
        values.put("ad_id", adId==null?"":adId);
        Analytics3.reportClick("b_eco_j9fluxi8_mc", "c_eco_mtadtjvl", values);
        ActivityRouter.openUrl(this, redirectUrl);
    }

    private void reportSkip(int skipType) {
        Map<String, Object> values = new HashMap<>();
        values.put("ad_id", adId==null?"":adId);
        values.put("skip_type", skipType);
        Analytics3.reportClick("b_eco_hfy5s9wu_mc", "c_eco_mtadtjvl", values);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before showAdFragment, because the listener callbacks use both fields.
        adId = getIntent().getStringExtra("arg_ad_id");
        redirectUrl = getIntent().getStringExtra("arg_redirect_url");

        showAdFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adFragment = null;
    }

    /**
     * 防止返回键关闭广告页，锁定Activity不可退出
     */
    @Override
    public void onBackPressed() {
        // 不做任何操作，禁止返回键关闭
    }

    /**
     * 拦截物理返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and in onBackPressed; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true; // 消费事件，阻止默认处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 如果已经跳转过广告页，返回时关闭本Activity
        if (skippedToDetail) {
            ELog.warn(CountDownAdActivity.class.getSimpleName(),"从广告详情页返回，关闭广告Activity");
            // Cleared before finishing so the static flag cannot close a later ad activity on its
            // first onStart.
            skippedToDetail = false;
            finish();
        }
    }
}
