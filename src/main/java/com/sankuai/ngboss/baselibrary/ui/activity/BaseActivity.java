/*
 * Runs single-activity navigation in which each page is a BaseFragment placed in
 * android.R.id.content of the support fragment manager. It also provides the loading, toast and
 * dialog actions that those pages forward here. startPage and replacePage record the navigation
 * time, and onBackPressed ignores presses for 500 ms after it. onBackPressed then asks the newest
 * BackPressHandler fragment, tracked by FragmentStackListener, before it pops or finishes. One
 * startup timer runs from onCreate to the first onResume, and while the activity is started a
 * throttled TokenInvalidEvent subscription shows a toast and logs the user out.
 */
package com.sankuai.ngboss.baselibrary.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannedString;
import android.text.TextUtils;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost;
import com.sankuai.ngboss.mainfeature.common.LogoutHelper;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import unnamed.AppEventBus;
import unnamed.BackPressHandler;
import unnamed.BaseView;
import unnamed.Colors;
import com.sankuai.ngboss.baselibrary.ui.dialog.SimpleMessageDialog;
import unnamed.DialogCallback;
import unnamed.DisposableResource;
import com.sankuai.ngboss.baselibrary.ui.dialog.LoadingDialog;
import unnamed.LocateTrace;
import unnamed.MetricsHelper;
import unnamed.ThemeRes;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.TokenInvalidEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class BaseActivity extends AppCompatActivity implements BaseView, PageHost {

    /**
     * Simple name of the runtime subclass; it keys both the startup timer and the page metrics.
     */
    private final String tag = this.getClass().getSimpleName();
    /**
     * Created in onCreate, so showLoading, dismissLoading and isLoading all need onCreate to have
     * run.
     */
    private LoadingDialog loadingDialog;
    /**
     * The most recently created BackPressHandler fragment sits at the head; FragmentStackListener
     * fills and prunes this list, and onBackPressed reads it.
     */
    private final LinkedList<BackPressHandler> backStack = new LinkedList<>();
    /**
     * Holds the elapsedRealtime millis of the last startPage or replacePage call, not of a back
     * press.
     */
    private long lastBackPressTime;
    /**
     * Startup timer begun in onCreate; it is set to null once it is finished in onResume.
     */
    private LocateTrace speedMeterTask;
    private Disposable subscription;

    @Override
    public void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Removes the current page and shows the new one without adding it to the back stack.
     */
    public <BF extends BaseFragment> BF replacePage(Class<BF> fragmentClass, @Nullable Bundle bundle, @Nullable String name) {
        // Stamps the navigation time so that onBackPressed ignores back presses for the next 500
        // ms.
        lastBackPressTime = SystemClock.elapsedRealtime();
        BF bf = (BF) Fragment.instantiate(this, fragmentClass.getName(), bundle);
        // The fragment now in the content container is removed synchronously with commitNow before
        // the new page is committed. The new page is not put on the back stack, so a back press
        // cannot return to the removed page.
        Fragment current = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (current != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(current)
                    .commitNow();
        }
        getHostFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, bf)
                .commitAllowingStateLoss();
        return bf;
    }

    @Override
    public void onBackPressed() {
        // Example: startPage at 10000 ms and back at 10400 ms gives 400, which is ignored, while
        // back at 10600 ms gives 600 and goes on.
        if ((SystemClock.elapsedRealtime() - lastBackPressTime) <= 500) {
            return;
        }
        // peek returns the newest BackPressHandler or null; a true result means the handler
        // consumed the press.
        BackPressHandler handler = backStack.peek();
        if (handler != null && handler.onBackPressed()) {
            return;
        }
        // With two or more back-stack entries the framework pops the top one; with one or none the
        // activity finishes rather than leaving an empty container.
        if (getFragmentCount() > 1) {
            super.onBackPressed();
        } else {
            finishAfterTransition();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The timer starts before super.onCreate so that framework creation is measured; onCreate,
        // onStart and onResume add tags until onResume finishes it.
        speedMeterTask = MetricsHelper.startTimer(tag);
        super.onCreate(savedInstanceState);
        if (shouldApplyTheme()) {
            setTheme(ThemeRes.NgAppTheme);
            getWindow().setStatusBarColor(getResources().getColor(Colors.ng_statusbar_color));
        }
        loadingDialog = new LoadingDialog(this);
        // Passing false limits the callbacks to fragments of this manager, so child fragments of
        // pages never enter backStack.
        getHostFragmentManager().registerFragmentLifecycleCallbacks(new FragmentStackListener(), false);
        getHostFragmentManager().addOnBackStackChangedListener(backStackLogger);
        MetricsHelper.addTimerTag(speedMeterTask, "onCreate");
    }

    @Override
    protected void onPause() {
        MetricsHelper.stopMetric(tag);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MetricsHelper.addTimerTag(speedMeterTask, "onResume");
        // The startup span ends at the first resume, and nulling the field keeps it from being
        // finished again.
        MetricsHelper.finishTimer(speedMeterTask);
        speedMeterTask = null;
        MetricsHelper.startMetric(tag);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is removed after super has written it. A recreated activity therefore has no
        // pages to restore and starts with an empty back stack.
        outState.remove("android:support:fragments"); // for avoiding fragment auto restore
    }

    @Override
    protected void onStart() {
        super.onStart();
        // throttleFirst passes the first event and drops the rest for 2 s: events at 0 s, 0.5 s
        // and 1.9 s cause one logout, and one at 2.1 s causes another. Results arrive on the main
        // thread because the handler shows UI.
        subscription = AppEventBus.getDefault().toObservable(TokenInvalidEvent.class)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> onTokenInvalid(token));
        MetricsHelper.addTimerTag(speedMeterTask, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A new subscription is made in each onStart, so token events are handled only while the
        // activity is started.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    public void showDialog(String desc, String btnText, DialogCallback callback) {
        // The message is wrapped in a SpannedString only when desc is non-null. When the button
        // text is exactly "退出", the dialog cannot be cancelled and has to be closed with its
        // button.
        SimpleMessageDialog.builder()
                .setMessage(desc == null ? null : new SpannedString(desc))
                .setButtonText(btnText)
                .setCancelable2(!TextUtils.equals(btnText, "退出"))
                .setButtonListener(callback == null ? null : callback::onDialog)
                .build(this)
                .show();
    }

    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public <BF extends BaseFragment> BF startPage(Class<BF> fragmentClass, @Nullable Bundle bundle) {
        return startPage(fragmentClass, bundle, null);
    }

    @Override
    public <BF extends BaseFragment> BF startPage(Class<BF> fragmentClass, @Nullable Bundle bundle, @Nullable String backStackName) {
        lastBackPressTime = SystemClock.elapsedRealtime();
        // Any visible loading dialog is closed before the next page opens.
        dismissLoading();
        BF bf = (BF) Fragment.instantiate(this, fragmentClass.getName(), bundle);
        //使用Activity的fragmentManager, addToBackStack
        String name = TextUtils.isEmpty(backStackName) ? fragmentClass.getName() : backStackName;
        getFragmentCount();
        // addToBackStack keeps the replaced page available for popping. commitAllowingStateLoss
        // lets navigation go ahead even after the state has been saved.
        getHostFragmentManager()
                .beginTransaction()
                .addToBackStack(name)
                .setTransition(0)
                .replace(android.R.id.content, bf)
                .commitAllowingStateLoss();
        return bf;
    }

    @Override
    public void finishPage() {
        // Closing a page goes through onBackPressed, so it obeys both the 500 ms guard and any
        // BackPressHandler.
        onBackPressed();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public boolean isLoading() {
        return loadingDialog.isShowing();
    }

    /**
     * Counts back-stack entries, so pages shown with replacePage are not counted.
     */
    protected int getFragmentCount() {
        return getHostFragmentManager().getBackStackEntryCount();
    }

    protected boolean shouldApplyTheme() {
        return true;// subclasses may skip applying the app theme
    }

    private class FragmentStackListener extends FragmentManager.FragmentLifecycleCallbacks {

        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
            if (f instanceof BackPressHandler) {
                // offerFirst puts the new handler at the head, which is where peek reads from.
                backStack.offerFirst((BackPressHandler) f);
            }
        }

        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
            super.onFragmentDestroyed(fm, f);
            if (f instanceof BackPressHandler) {
                backStack.remove(f);
            }
        }
    }

    /**
     * Logs each back-stack change as one debug message listing every entry's index and name, with
     * the bottom entry at index 0.
     */
    private FragmentManager.OnBackStackChangedListener backStackLogger = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            int count = getHostFragmentManager().getBackStackEntryCount();
            StringBuilder sb = new StringBuilder("Fragment回退栈\n");
            for (int i = 0; i < count; i++) {
                FragmentManager.BackStackEntry entry = getHostFragmentManager().getBackStackEntryAt(i);
                sb.append(" index=")
                        .append(i)
                        .append(" ")
                        .append(entry.getName())
                        .append('\n');
            }
            ELog.debug("BackStack", sb.toString());
        }
    };


    private void onTokenInvalid(TokenInvalidEvent t) throws Exception {
        showToast("Token失效 请重新登录");
        // The app's log-out (unbind, push stop, passport and IM log-out, session cleared) opens the log-in page.
        LogoutHelper.INSTANCE.logout(this);
    }
}
