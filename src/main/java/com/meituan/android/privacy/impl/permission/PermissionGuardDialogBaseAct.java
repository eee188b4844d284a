/*
 * Abstract base activity that shows a permission prompt as a bottom panel over a background layer
 * and reports exactly one result for it. onCreate inflates the layout, binds the views (both
 * containers start hidden), lets the subclass fill them in initData, applies the guard's init
 * config and then animates the panel in. Subclasses handle the clicks and end the prompt through
 * reportResult and hideDialog. The resultReported flag links reportResult to onDestroy, so a page
 * closed without a choice still produces a result.
 */
package com.meituan.android.privacy.impl.permission;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.privacy.interfaces.PermissionGuard;

import unnamed.AbstractPermission;
import unnamed.AnimIds;
import unnamed.LayoutIds2;
import unnamed.ResultReporter2;
import unnamed.ViewIds16;

/**
 * 权限弹窗基类
 **/

public abstract class PermissionGuardDialogBaseAct extends Activity implements View.OnClickListener {
    /**
     * Like the refuse and agree texts, this row sends its clicks to this activity's onClick.
     */
    protected RelativeLayout selectLayout;
    protected FrameLayout parentLayout;
    protected LinearLayout bottomLayout;
    protected TextView refuseTv;
    protected TextView agreeTv;


    protected TextView buNameTv;
    protected TextView permissionDescTv;
    protected TextView useDescTv;
    protected ImageView logoIv;
    protected ImageView selectIv;


    protected PermissionGuard permissionGuard;
    protected AbstractPermission guardConfig;
    /**
     * Set only by reportResult; onDestroy reads it to decide whether the fallback result must
     * still be sent.
     */
    protected boolean resultReported = false;
    protected String permissionName;
    protected String permissionReason;

    protected ResultReporter2 resultReporter;
    protected long startTime;

    /**
     * Sets the flag before reporting, so the later onDestroy will not send a second result. Unlike
     * onDestroy, this does not null-check resultReporter, so a subclass must have set it first.
     * With isFinish false the activity stays open.
     */
    @UiThread
    protected void reportResult(int result, boolean isFinish) {
        resultReported = true;
        resultReporter.report(result, -1);
        if (isFinish) {
            finish();
        }
    }

    /**
     * Does nothing until bindViews has run. The panel is always animated out and then made GONE.
     * Only when isFinish is true is the background animated out too, with finish() called when
     * that animation ends. With false, the activity stays open behind a hidden panel.
     */
    protected void hideDialog(final boolean isFinish) {
        if (bottomLayout != null && parentLayout != null) {
            if (isFinish) {
                Animation activityBgAnim = AnimationUtils.loadAnimation(this, AnimIds.permission_activity_bg_hide);
                activityBgAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (isFinish) {
                            finish();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                parentLayout.startAnimation(activityBgAnim);
            }
            Animation hideAnim = AnimationUtils.loadAnimation(this, AnimIds.permission_dialog_hide);
            hideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The end callback runs later, so the field is checked again.
                    if (bottomLayout != null) {
                        bottomLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            bottomLayout.startAnimation(hideAnim);
        }
    }

    /**
     * Needs setContentView to have run. Both containers start INVISIBLE so nothing shows before
     * showDialog's animations begin.
     */
    protected void bindViews() {

        bottomLayout = (LinearLayout) findViewById(ViewIds16.bottom_layout);
        bottomLayout.setVisibility(View.INVISIBLE);

        parentLayout = (FrameLayout) findViewById(ViewIds16.parent_layout);
        parentLayout.setVisibility(View.INVISIBLE);

        refuseTv = (TextView) findViewById(ViewIds16.refuse_tv);
        refuseTv.setOnClickListener(this);

        agreeTv = (TextView) findViewById(ViewIds16.agree_tv);
        agreeTv.setOnClickListener(this);

        buNameTv = (TextView) findViewById(ViewIds16.bu_name_tv);
        permissionDescTv = (TextView) findViewById(ViewIds16.permission_desc_tv);

        useDescTv = (TextView) findViewById(ViewIds16.use_desc_tv);

        logoIv = (ImageView) findViewById(ViewIds16.logo_iv);

        selectLayout = (RelativeLayout) findViewById(ViewIds16.select_layout);
        selectLayout.setOnClickListener(this);

        selectIv = (ImageView) findViewById(ViewIds16.select_iv);
    }

    /**
     * Starts the panel and background animations together. Each listener turns its view VISIBLE
     * only when the animation starts and only if the view is still INVISIBLE, so a view that is
     * already GONE stays hidden.
     */
    protected void showDialog() {
        if (bottomLayout != null && parentLayout != null) {
            Animation showAnim = AnimationUtils.loadAnimation(this, AnimIds.permission_dialog_show);
            showAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (bottomLayout != null && bottomLayout.getVisibility() == View.INVISIBLE) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            bottomLayout.startAnimation(showAnim);
            Animation activityBgAnim = AnimationUtils.loadAnimation(this, AnimIds.permission_activity_bg_show);
            activityBgAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (parentLayout != null && parentLayout.getVisibility() == View.INVISIBLE) {
                        parentLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            parentLayout.startAnimation(activityBgAnim);
        }
    }

    /**
     * Runs after bindViews, so subclasses can fill the bound views. It also runs before
     * initConfig, which reads permissionGuard.
     */
    abstract void initData();


    //按手机返回键,不关闭弹窗
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Every key except back gets the default handling.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void finish() {
        super.finish();
        // Turns off the system exit transition, since hideDialog has already animated the views
        // out.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is requested on every API level except 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(LayoutIds2.activity_permission_guard);
        bindViews();
        initData();

        initConfig();

        //显示屏幕
        showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closed before refuse or agree: the caller still gets one result, -17 (the page went away).
        if (!resultReported && resultReporter != null) {
            // -1 matches the second value that reportResult passes.
            resultReporter.report(-17, -1);
        }

        // Release happens whether or not a result was sent, and always after any final report.
        if (resultReporter != null) {
            resultReporter.release();
        }
    }

    /**
     * Empty here; subclasses override it to react to the refuse, agree and select views.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * Applied only when both the guard and its init config are non-null. It runs after initData
     * and before the dialog is shown.
     */
    protected void initConfig() {
        if (permissionGuard != null && permissionGuard.getInitConfig() != null) {
            permissionGuard.getInitConfig().apply();
        }
    }
}
