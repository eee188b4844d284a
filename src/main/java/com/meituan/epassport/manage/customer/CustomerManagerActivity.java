/*
 * Runs the customer information submission flow as a series of fragments kept in one container and
 * switched by string tag. onCreate copies the intent's view model into CustomerViewModelHelper and
 * registers one fragment instance per tag. It then either shows the account-lookup fragment or,
 * for the REBIND work type, submits the info first and picks the next fragment from the result or
 * error code. Fragments report back through the LoadCallback3 methods: onSuccess moves to another
 * tag, onError maps codes the way the submit failure does, and onFinish closes everything.
 * currentTag and fragmentStack track the visible step alongside the fragment manager's back stack,
 * so handleBack can undo one move at a time.
 */
package com.meituan.epassport.manage.customer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.manage.customer.viewModel.CustomerViewModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.NoSuchElementException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.meituan.epassport.manage.customer.CustomerFlowMode;
import com.meituan.epassport.manage.customer.CheckingFragment;
import unnamed.ColorCompat;
import unnamed.CustomerAuthenticationFragment;
import unnamed.CustomerQualificationFragment;
import com.meituan.epassport.manage.customer.viewModel.CustomerViewModelHelper;
import unnamed.EngineHolder2;
import com.meituan.epassport.manage.customer.find.byid.FindManagerAccountFragment;
import unnamed.IdRes4;
import unnamed.LayoutRes2;
import unnamed.LoadCallback3;
import com.meituan.epassport.manage.network.ManagerApiService;
import unnamed.RxTransformers;
import unnamed.ServerException;
import unnamed.StringRes5;
import unnamed.ToastUtil2;
import unnamed.Toggleable2;
import android.support.v4.app.FragmentTransaction;

/**
 * 客户信息提交流程，按 tag 切换各步骤 Fragment
 */

public class CustomerManagerActivity extends AppCompatActivity implements LoadCallback3 {

    private SimpleActionBar actionBar;
    private ProgressDialog progressDialog;
    /**
     * Tag to fragment instance, filled once in registerFragments; showFragment and onSuccess look
     * fragments up here.
     */
    private final ArrayMap<String, Fragment> fragments = new ArrayMap<>();

    /**
     * Tags of shown steps with the current one at the head after onSuccess pushes; handleBack pops
     * the head and reads the next one as current.
     */
    private LinkedList<String> fragmentStack = new LinkedList<>();
    private String currentTag;

    /**
     * The view model travels as a Serializable extra under the same key that readCustomerInfo
     * reads.
     */
    public static Intent createIntent(Context context, CustomerViewModel customerViewModel) {
        Intent intent = new Intent(context, CustomerManagerActivity.class);
        intent.putExtra("customer_info", customerViewModel);
        return intent;
    }

    /**
     * Adds without a back stack entry, so back from this first step finds an empty back stack and
     * finishes the activity.
     */
    private void showFragment(String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(IdRes4.container, fragments.get(tag))
                .commitNowAllowingStateLoss();
        currentTag = tag;
        fragmentStack.add(tag);
    }

    /**
     * Trace: the lookup step gives stack [Find] and an empty back stack; onSuccess to
     * authentication gives [Auth, Find] and one entry; back pops to [Find] with Find current; back
     * again finishes.
     */
    private void handleBack() {
        // Back is ignored while the current fragment is a Toggleable2 that reports itself enabled.
        if (fragments.get(currentTag) instanceof Toggleable2 && ((Toggleable2) fragments.get(currentTag)).isEnabled()) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            try {
                getSupportFragmentManager().popBackStack();
                fragmentStack.removeFirst();
                currentTag = fragmentStack.getFirst();
            } catch (NoSuchElementException e) {
                finish();
            }
        }
    }

    private void initActionBar() {
        actionBar.setupBackButton();
        actionBar.setLeftClickListener(this::onActionBarBack);
    }

    /**
     * Depends on readCustomerInfo having run, because the work type and every request value come
     * from CustomerViewModelHelper.
     */
    private void startFlow() {
        if (CustomerViewModelHelper.getWorkType(this) == CustomerFlowMode.REBIND) {
            showProgress(true);
            // 信息提交，提交的时候请求通行证提交申请接口
            Map<String, Object> params = new HashMap<>();
            params.put("accountId", CustomerViewModelHelper.getAccountId(this));
            params.put("requestCode", CustomerViewModelHelper.getRequestCode(this));
            params.put("responseCode", CustomerViewModelHelper.getResponseCode(this));
            params.put("customerType", String.valueOf(CustomerViewModelHelper.getCheckType(this)));
            params.put("resetPassword", false);
            // The request runs on the io scheduler and both callbacks run on the main thread,
            // where fragment transactions and the dialog are allowed.
            ManagerApiService.getInstance().infoSubmit(params)
                    .compose(RxTransformers.transformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> CustomerManagerActivity.this.onInfoSubmitted(response),
                            error -> CustomerManagerActivity.this.onInfoSubmitFailed(error));
        } else {
            String tag = "FindManagerAccountFragment";
            showFragment(tag);
        }
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        // The dialog can be cancelled with the back key but not by touching outside it.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(StringRes5.epassport_dialog_loading));
    }

    /**
     * Tag names differ from class names: "OperatorAuthenticationFragment" maps to
     * CustomerAuthenticationFragment and "SubmitQualificationFragment" to
     * CustomerQualificationFragment.
     */
    private void registerFragments() {
        String tag = "FindManagerAccountFragment";
        fragments.put(tag, new FindManagerAccountFragment());
        tag = "OperatorAuthenticationFragment";
        fragments.put(tag, new CustomerAuthenticationFragment());
        tag = "SubmitQualificationFragment";
        fragments.put(tag, new CustomerQualificationFragment());
        tag = "CheckingFragment";
        fragments.put(tag, new CheckingFragment());
        if (fragments.size() == 0) {
            finish();
        }
    }

    private void onInfoSubmitted(EPassportApiResponse body) {
        // The response can arrive after the user has left; touching fragments or the dialog then
        // is skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        showProgress(false);
        String tag = "CheckingFragment";
        showFragment(tag);
    }

    private void onInfoSubmitFailed(Throwable error) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        showProgress(false);
        // Errors that are not ServerException only dismiss the dialog and leave the container
        // empty.
        if (error instanceof ServerException) {
            ServerException apiError = (ServerException) error;
            if (apiError.getData() != null) {
                CustomerViewModelHelper.setPhone(this, apiError.getData().getMobile());
                if (apiError.getData().getNeedVerity() != null) {
                    CustomerViewModelHelper.setRequestCode(this, apiError.getData().getNeedVerity().getVerifyRequestCode());
                }
            }

            // Code 1070 leads to the authentication step, 1069 to the qualification step, and any
            // other server code shows its message and closes the activity.
            if (apiError.code == 1070) {
                String tag = "OperatorAuthenticationFragment";
                showFragment(tag);
            } else if (apiError.code == 1069) {
                String tag = "SubmitQualificationFragment";
                showFragment(tag);
            } else {
                ToastUtil2.showToast(this, apiError.getErrorMessage());
                finish();
            }
        }
    }

    private void onActionBarBack(View view) {
        handleBack();
    }

    private void readCustomerInfo() {
        CustomerViewModel customerViewModel = (CustomerViewModel) getIntent().getSerializableExtra("customer_info");
        // Without the extra, CustomerViewModelHelper keeps whatever state it already had.
        if (customerViewModel == null) {
            return;
        }
        CustomerViewModelHelper.copyModel(this, customerViewModel);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only marks the activity to close; the setup below still runs for this instance.
        if (savedInstanceState != null) {
            finish();
        }
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes2.customer_activity);
        readCustomerInfo();
        actionBar = (SimpleActionBar) findViewById(IdRes4.title_bar);
        initProgressDialog();
        initActionBar();
        // Order matters: the dialog and fragments must exist before startFlow, which may show
        // progress or look up a fragment by tag.
        registerFragments();

        startFlow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            // Consuming the key keeps the default finish from bypassing handleBack's step-by-step
            // undo.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBegin() {
        // Treated as the same back action as the back key and the action bar button.
        handleBack();
    }

    /**
     * Only changes the dialog when its showing state differs from the request, and does nothing
     * once the activity is finishing.
     */
    public synchronized void showProgress(boolean flag) {
        if (isFinishing()) {
            return;
        }
        if (flag && !progressDialog.isShowing()) {
            progressDialog.show();
        } else if (!flag && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        actionBar.setTitle(resId);
    }

    @Override
    public void onError(Throwable error) {
        // Expects a ServerException; any other Throwable makes this cast throw.
        ServerException apiError = (ServerException) error;
        if (apiError.getData() != null) {
            CustomerViewModelHelper.setPhone(this, apiError.getData().getMobile());
            if (apiError.getData().getNeedVerity() != null) {
                CustomerViewModelHelper.setRequestCode(this, apiError.getData().getNeedVerity().getVerifyRequestCode());
            }
        }

        // Uses the same code mapping as onInfoSubmitFailed but moves through onSuccess, so the
        // step is pushed onto the back stack and other codes only toast without closing.
        if (apiError.code == 1070) {
            String tag = "OperatorAuthenticationFragment";
            onSuccess(tag);
        } else if (apiError.code == 1069) {
            String tag = "SubmitQualificationFragment";
            onSuccess(tag);
        } else {
            ToastUtil2.showToast(this, apiError.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(String tag) {
        Fragment from = fragments.get(currentTag);
        Fragment to = fragments.get(tag);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each fragment is added at most once; later visits just toggle its visibility.
        if (!to.isAdded()) {
            transaction.add(IdRes4.container, to);
        }
        currentTag = tag;
        // The tag goes to the head so handleBack, which pops the head, returns to the step that
        // was hidden here.
        fragmentStack.addFirst(tag);
        // addToBackStack lets popBackStack reverse this hide and show pair; the commit runs later
        // on the main thread.
        transaction
                .hide(from)
                .show(to)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onFinish() {
        // Dismisses the dialog before finishing, then drops all step state so no fragment is kept
        // referenced.
        showProgress(false);
        finish();
        currentTag = null;
        fragments.clear();
        fragmentStack.clear();
    }
}
