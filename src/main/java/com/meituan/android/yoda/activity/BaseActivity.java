/*
 * Base activity for the verification screens. On create it applies an optional configured theme,
 * inflates the confirm layout, turns off page identification and automatic statistics for the
 * page, and registers itself as the messenger. It holds one lifecycle callback, which receives
 * activity results, back presses and permission results. It runs two main-thread timers, a
 * configurable business timeout and a fixed ten-minute token timeout, both cancelled together by
 * resetTimeout. Changing the verify type goes through mViewController.showVerify, and then the
 * right toolbar's visibility is worked out again from the new type and the number of product
 * groups.
 */
package com.meituan.android.yoda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.yoda.IYodaVerifyListener;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.widget.view.OtherConfirmButton;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ProtectedCallback;
import unnamed.CallbackStore;
import unnamed.ErrorReporter;
import unnamed.ActivityLifecycleCallback;
import unnamed.ActivityVisibility;
import unnamed.ActivityCallbackRegistry;
import unnamed.ProtectedVerifier;
import unnamed.VerifyTimeoutHandler;
import unnamed.VerifyView;
import unnamed.YodaMessenger;
import unnamed.TimeoutConfig;
import unnamed.ViewController;
import unnamed.YodaLog;
import unnamed.ConfigManager;
import unnamed.ViewUtils;
import unnamed.CallPackage;

/**
 * Subclasses must provide pageBackTrack, setBackground, setToolBarVisibility and setTitle; the
 * layout, timers and callback routing are shared here.
 */
abstract class BaseActivity extends AppCompatActivity implements ActivityCallbackRegistry, YodaMessenger, VerifyView {
   
    protected String mRequestCode;
   
    protected CallPackage mCallPackage;
   
    protected IYodaVerifyListener yodaLocalProxyListener;
   
    protected IYodaVerifyListener yodaConfirmProxyListener;
   
    protected OtherConfirmButton mMoreMenu;
    /**
     * Group index in productGroup; it stays 0 until set, and setSelectedRiskGroupIndex copies
     * every change to mViewController.
     */
    private int selectedRiskGroupIndex;
   
    protected TextView mChangeVerifyText;
   
    protected ViewController mViewController;
   
    protected ActivityLifecycleCallback mActivityLifecycleCallback;
    /**
     * Single messenger slot; it is null until onCreate registers this activity and null again
     * after onDestroy.
     */
    private YodaMessenger mActivityMessenger = null;
   
    protected VerifyTimeoutHandler verifyTimeoutHandler;
   
    /**
     * Bound to the main looper, so both timeout runnables run on the UI thread.
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());
   
    /**
     * Token-timeout runnable; it is created on the first post, reused on later posts, and nulled
     * by resetVerifyTokenTimeOutHandler.
     */
    protected Runnable yodaVerifyTokenTimeoutHandler = null;

    /**
     * True only between onResume and the next onPause.
     */
    protected boolean isUserVisible = false;

    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // An exception from the framework's onCreate is printed, not thrown, so the layout and
        // registration below still run.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int themeId = ConfigManager.getInstance().getThemeResId();
        // -1 means no custom theme. It is set before setContentView so that the inflated layout
        // uses it, and a failing setTheme is ignored.
        if (themeId != -1) {
            try {
                setTheme(themeId);
            } catch (Exception ignore) {
            }
        }
        setContentView(R.layout.yoda_activity_confirm);
        String pageInfoKey = AppUtil.generatePageInfoKey(this);
        // Both calls use the key made for this activity instance, so only this page is left out of
        // page identification and automatic PV/PD.
        Statistics.disablePageIdentify(pageInfoKey);
        Statistics.disableAutoPVPD(pageInfoKey);
        // Paired with removeMessenger in onDestroy.
        addMessenger(this);
    }

    @Override
    protected void onDestroy() {
        removeMessenger(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        YodaLog.log("BaseActivity", "onPause, requestCode = " + mRequestCode, true);
        // The flag is cleared before super.onPause and set after super.onResume, so it is false
        // during either framework call.
        isUserVisible = false;
        super.onPause();
        ActivityVisibility.onActivityPaused(BaseActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isUserVisible = true;
        YodaLog.log("BaseActivity", "onResume, requestCode = " + mRequestCode, true);
        ActivityVisibility.onActivityResumed(BaseActivity.this);
    }

    
    /**
     * Decides which of the FAQ menu and the change-verify text is shown. Example: two groups and
     * current type 107 show the change-verify text (skin colour applied) and hide the menu. Type
     * 108 or 109 shows the menu and hides the text whatever the group count. One group and another
     * type hide both.
     */
    private void updateRightToolbarVisible(View menuContainer) {
        if (menuContainer == null || mViewController == null) {
            return;
        }

        if (mCallPackage != null && mCallPackage.productGroup != null && mCallPackage.productGroup.getGroupCount() > 1) {
            if (isShowFaqMenu()) {
                menuContainer.setVisibility(View.VISIBLE);
                if (mChangeVerifyText != null) {
                    mChangeVerifyText.setVisibility(View.GONE);
                }
            } else {
                //根据是否开启换肤进行样式设置
                if (mChangeVerifyText != null) {
                    if (ConfigManager.getInstance().isSkinEnabled()) {
                        // A parsed colour of -1 is treated as unusable, so the text keeps its
                        // current colour.
                        int color = ViewUtils.parseColor(ConfigManager.getInstance().getSkinColor(), 1);
                        if (color != -1) {
                            mChangeVerifyText.setTextColor(color);
                        }
                    }
                    mChangeVerifyText.setVisibility(View.VISIBLE);
                    menuContainer.setVisibility(View.GONE);
                } else {
                    menuContainer.setVisibility(View.GONE);
                }
            }
        } else {
            if (isShowFaqMenu()) {
                menuContainer.setVisibility(View.VISIBLE);
                if (mChangeVerifyText != null) {
                    mChangeVerifyText.setVisibility(View.GONE);
                }
            } else {
                menuContainer.setVisibility(View.GONE);
                if (mChangeVerifyText != null) {
                    mChangeVerifyText.setVisibility(View.GONE);
                }
            }
        }
    }

    
    @Override
    public void add(@NonNull ActivityLifecycleCallback callback) {
        // One slot only: adding replaces any callback that was registered before.
        this.mActivityLifecycleCallback = callback;
    }

    
    @Override
    public boolean remove(@NonNull ActivityLifecycleCallback callback) {
        // Clears the slot whatever the argument is and always reports success.
        this.mActivityLifecycleCallback = null;
        return true;
    }

    public void addMessenger(@NonNull YodaMessenger messenger) {
        this.mActivityMessenger = messenger;
    }

    public void removeMessenger(@NonNull YodaMessenger messenger) {
        // Ignores the argument and clears the single slot.
        this.mActivityMessenger = null;
    }

    @Override
    public ActivityLifecycleCallback getActivityLifecycleCallback() {
        return mActivityLifecycleCallback;
    }

    @Override
    public YodaMessenger getMessenger() {
        return mActivityMessenger;
    }

    
    public boolean isUserVisible() {
        return isUserVisible;
    }

    @Override
    public void protectedVerify(String queryTicket) {
        // Finds the stored callback by mRequestCode, wraps it in a relay and runs the protected
        // verification with the relay's host. The activity finishes whether or not a callback was
        // found.
        ProtectedCallback callBack = createOnProtectedCallbackRelay((ProtectedCallback) CallbackStore.get(mRequestCode).callback);
        if (callBack != null) {
            ProtectedVerifier.create(callBack.getHost(), callBack).verify(queryTicket);
        }
        finish();
    }

    private ProtectedCallback createOnProtectedCallbackRelay(ProtectedCallback callback) {
        if (callback != null) {
            return callback.createRelay();
        } else {
            return null;
        }
    }

    protected int getSelectedRiskGroupIndex() {
        return selectedRiskGroupIndex;
    }

    protected void setSelectedRiskGroupIndex(int index) {
        selectedRiskGroupIndex = index;
        // mViewController must already be set, since it is called without a null check.
        mViewController.setSelectedRiskGroupIndex(index);
    }

    protected void fragmentHandleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mActivityLifecycleCallback != null) {
            mActivityLifecycleCallback.handleActivityResult(requestCode, resultCode, data);
        }
    }

    
    /**
     * False means not consumed: there is no callback, or the callback threw.
     */
    protected boolean fragmentHandleBackPressed() {
        try {
            if (mActivityLifecycleCallback != null) {
                return mActivityLifecycleCallback.handleBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    
    protected void fragmentHandleRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mActivityLifecycleCallback != null) {
            mActivityLifecycleCallback.handleRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected void initTimeout() {
        // Arms both timers; resetTimeout cancels both.
        postBusinessVerifyTimeout();
        postVerifyTokenTimeOutHandler();
    }

    
    protected void postVerifyTokenTimeOutHandler() {
        // The first call builds the runnable. Later calls remove the pending one before posting
        // again, so only one instance waits, and each call restarts the full 600000 ms, which is
        // ten minutes. When it fires it reports the timeout error through the local proxy
        // listener, if one is set.
        if (yodaVerifyTokenTimeoutHandler == null) {
            yodaVerifyTokenTimeoutHandler = new Runnable() {

                @Override
                public void run() {
                    if (yodaLocalProxyListener != null) {
                        yodaLocalProxyListener.onError(mRequestCode, ViewUtils.getTimeoutError());
                    }
                }
            };
        } else {
            mMainHandler.removeCallbacks(yodaVerifyTokenTimeoutHandler);
        }
        // 10 分钟
        mMainHandler.postDelayed(yodaVerifyTokenTimeoutHandler, 600000L);
    }

    protected boolean isFaceVerifyTerminalCallback() {
        // False when no business timeout is armed.
        if (verifyTimeoutHandler != null) {
            return verifyTimeoutHandler.isTerminalCallback();
        } else {
            return false;
        }
    }

    protected void resetTimeout() {
        resetBusinessVerifyTimeout();
        resetVerifyTokenTimeOutHandler();
    }


    
    protected void postBusinessVerifyTimeout() {
        // Seconds come from TimeoutConfig. A missing config or 0 turns the timer off, and 30, for
        // example, posts it after 30000 ms. The handler is also given to mViewController. The
        // field is overwritten without removing an earlier posting, so resetBusinessVerifyTimeout
        // cancels only the latest one.
        int timeoutTime = TimeoutConfig.getInstance() != null ? TimeoutConfig.getInstance().getTimeoutSeconds() : 0;
        if (timeoutTime > 0) {
            verifyTimeoutHandler = new VerifyTimeoutHandler(BaseActivity.this, mRequestCode, yodaLocalProxyListener);
            mViewController.setTimeoutHandler(verifyTimeoutHandler);
            mMainHandler.postDelayed(verifyTimeoutHandler, timeoutTime * 1000);
        }
    }

    protected void resetBusinessVerifyTimeout() {
        if (verifyTimeoutHandler != null) {
            // Nulling the field makes isFaceVerifyTerminalCallback return false until a new
            // timeout is posted.
            mMainHandler.removeCallbacks(verifyTimeoutHandler);
            verifyTimeoutHandler = null;
        }
    }

    protected void resetVerifyTokenTimeOutHandler() {
        mMainHandler.removeCallbacks(yodaVerifyTokenTimeoutHandler);
        // Nulling it means the next post builds a new runnable.
        yodaVerifyTokenTimeoutHandler = null;
    }

    protected boolean isShowFaqMenu() {
        if (mViewController == null) {
            return false;
        }

        // Only the current types 108 and 109 get the FAQ menu.
        return mViewController.getCurrentType() == 108 || mViewController.getCurrentType() == 109;
    }

    
    @Override
    public void switchVerifyList(String requestCode, int fragmentIndex, Bundle bundle) {
        // fragmentIndex is used as a group index and is stored before the null check, so it is
        // updated even when the error below is reported. The group's first type is shown, 0 if the
        // group has none; for example, types [105, 106] show 105.
        setSelectedRiskGroupIndex(fragmentIndex);
        if (mCallPackage != null && mCallPackage.productGroup != null) {
            mCallPackage.selectedGroupIndex = getSelectedRiskGroupIndex();
            ArrayList<Integer> gidList = mCallPackage.productGroup.getGroupTypes(getSelectedRiskGroupIndex());
            int nextType = 0;
            if (gidList != null && !gidList.isEmpty()) {
                nextType = gidList.get(0);
            }
            showFirstConfirmProduct(requestCode, nextType);
        } else {
            ErrorReporter.Holder.getInstance().report("mCallerPackage is null", this, null);
        }
    }

    
    /**
     * Shows the first type of a group, then refreshes the toolbar so its visibility matches that
     * type.
     */
    protected void showFirstConfirmProduct(String requestCode, int nextFragmentType) {
        mViewController.showVerify(requestCode, nextFragmentType, null);
        updateRightToolbarVisible(mMoreMenu);
    }

    
    @Override
    public void nextVerify(String requestCode, int nextType, @Nullable Bundle h5ParamBundle) {
        // Same steps as showFirstConfirmProduct, but passes the H5 parameter bundle on to the view
        // controller.
        mViewController.showVerify(requestCode, nextType, h5ParamBundle);
        updateRightToolbarVisible(mMoreMenu);
    }

    /**
     * Does nothing here; subclasses that need the country code override it.
     */
    @Override
    public void setCountryCode(JSONObject result) {

    }

    public void setCountryCode(String[] strCountryCode) {
    }

    @Override
    public abstract void pageBackTrack();

    @Override
    public abstract void setBackground(@IntRange(from = 0, to = 2) int backgroundType);

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        try {
            super.onSaveInstanceState(outState, outPersistentState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        try {
            super.onRestoreInstanceState(savedInstanceState, persistentState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public abstract void setToolBarVisibility(int visibility);

    @Override
    public abstract void setTitle(String title);
}
