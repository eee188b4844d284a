/*
 * Runs a multi-step account flow inside one activity: a serialized FindAccountViewModel from the
 * "customer_info" extra is copied through FindAccountViewModelAccessor, whose work type then picks
 * either three fragments or two (REBIND and FORGET_PASSWORD). The two-fragment list starts the
 * step indicator at position 1, so the first step title is skipped. onNext hides the current
 * fragment, adds or shows the next one on the back stack and advances the step, while handleBack
 * undoes one step or finishes. fragmentIndex and stepPosition always move together, and the tips
 * line is visible only at step 0.
 */
package com.meituan.epassport.manage.customerv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.manage.StepViewV2;
import com.meituan.epassport.manage.customerv2.viewModel.FindAccountViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import com.meituan.epassport.manage.customer.CustomerFlowMode;
import unnamed.CustomerFindAccountFragment;
import com.meituan.epassport.manage.customerv2.viewModel.FindAccountViewModelAccessor;
import unnamed.EngineHolder2;
import unnamed.FindAccountPhoneFragment2;
import unnamed.FindAccountVerificationFragment;
import unnamed.IdRes4;
import unnamed.ColorCompat;
import unnamed.LayoutRes2;
import com.meituan.epassport.base.utils.EpassportLogger;
import unnamed.FindAccountListener;
import unnamed.Toggleable2;
import android.support.v4.app.FragmentTransaction;

public class CustomerFindManagerActivity extends AppCompatActivity implements FindAccountListener {

    /**
     * Must be assigned before setTitle is called, because both setTitle overrides write straight
     * into it.
     */
    private SimpleActionBar actionBar;
    private StepViewV2 stepView;
    private StepViewV2.StepAdapter stepAdapter;
    private TextView tipsView;
    /**
     * Index into fragments of the fragment now shown; it is moved only together with stepPosition.
     */
    private int fragmentIndex;
    /**
     * Step highlighted in stepView, offset from fragmentIndex by 0 or 1 depending on the flow
     * chosen in setupFragments.
     */
    private int stepPosition;
    private List<Fragment> fragments = new ArrayList<>();

    private void initView() {
        // Falls back to the fixed text when the engine gives null or an empty string.
        String customerName = EngineHolder2.instance.getTipText();
        tipsView.setText(TextUtils.isEmpty(customerName) ? "仅支持修改超级管理员账号" : customerName);
    }

    /**
     * The view model travels as a Serializable extra and is read back by readCustomerInfo under
     * the same key.
     */
    public static Intent newIntent(Context context, FindAccountViewModel viewModel) {
        Intent intent = new Intent(context, CustomerFindManagerActivity.class);
        intent.putExtra("customer_info", viewModel);
        return intent;
    }

    private void handleBack() {
        // An out-of-range index makes a back press do nothing at all, not even finish the
        // activity.
        if (fragmentIndex >= 0 && fragmentIndex < fragments.size()) {
            // the current fragment may consume the back press itself
            if (fragments.get(fragmentIndex) instanceof Toggleable2 && ((Toggleable2) fragments.get(fragmentIndex)).isEnabled()) {
                return;
            }
            // With no transaction on the back stack the first fragment is showing, so back leaves
            // the activity.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            } else {
                try {
                    // Popping reverses the hide/show/add of the last onNext. For example, in the
                    // two-fragment flow on its second fragment (index 1, step 2), back gives index
                    // 0, step 1.
                    getSupportFragmentManager().popBackStack();
                    fragmentIndex--;
                    stepView.setStepPosition(--stepPosition);
                    updateTipsVisibility();

                } catch (NoSuchElementException e) {
                    finish();
                }
            }
        }
    }

    private void setupActionBar() {
        setTitle("修改手机号");
        actionBar.setupBackButton();
        // The toolbar arrow shares handleBack with the hardware key and onPrevious, so all three
        // go back the same way.
        actionBar.setLeftClickListener(this::onNavClick);
    }

    private void setupFragments() {
        // Reads the work type that readCustomerInfo copied in, so readCustomerInfo must run first.
        CustomerFlowMode authScene = FindAccountViewModelAccessor.getWorkType(this);
        if (authScene != CustomerFlowMode.REBIND && authScene != CustomerFlowMode.FORGET_PASSWORD) {
            fragments.add(new CustomerFindAccountFragment());
            fragments.add(new FindAccountVerificationFragment());
            fragments.add(new FindAccountPhoneFragment2());
        } else {
            fragments.add(new FindAccountVerificationFragment());
            fragments.add(new FindAccountPhoneFragment2());
        }
        if (fragments.size() == 0) {
            finish();
            return;
        }
        // Only the first fragment is added here; the others are added lazily by onNext.
        // commitAllowingStateLoss does not throw if the state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .add(IdRes4.container, fragments.get(0))
                .commitAllowingStateLoss();
        // Both flows end on the same last fragment, so the shorter flow starts at step 1 to keep
        // later titles aligned.
        if (authScene != CustomerFlowMode.REBIND && authScene != CustomerFlowMode.FORGET_PASSWORD) {
            stepPosition = 0;
        } else {
            stepPosition = 1;
        }
        fragmentIndex = 0;

        stepView.setStepPosition(stepPosition);
        updateTipsVisibility();
    }

    private void setupStepView() {
        stepAdapter = new StepViewV2.StepAdapter() {
            // Four titles against at most three fragments; the last title is reached only when
            // onNext runs on the last fragment.
            String[] titles = {"确认账号", "身份验证", "绑定新号码", "修改完成"};

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public String getTitle(int position) {
                // Positions past the end get null rather than an exception.
                if (position < titles.length) {
                    return titles[position];
                }
                return null;
            }
        };
        stepView.setAdapter(stepAdapter);
    }

    private void updateTipsVisibility() {
        // Only the three-fragment flow ever reaches step 0, so the shorter flow never shows the
        // tips.
        if (stepPosition == 0) {
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }

    }

    private void readCustomerInfo() {
        FindAccountViewModel viewModel = (FindAccountViewModel) getIntent().getSerializableExtra("customer_info");
        // A missing or null extra leaves the accessor's state as it was, and the flow is then
        // picked from that state.
        if (viewModel == null) {
            return;
        }
        FindAccountViewModelAccessor.copyAllFields(this, viewModel);
    }


    @Override
    public void onNext() {
        Fragment prevFragment = fragments.get(fragmentIndex);
        // Index and step advance even on the last fragment, where no transaction follows. For
        // example, with three fragments at index 2 this gives index 3 and step 3, which lights the
        // final title.
        fragmentIndex++;
        stepView.setStepPosition(++stepPosition);
        updateTipsVisibility();
        if (fragments.size() > fragmentIndex) {
            Fragment currentFragment = fragments.get(fragmentIndex);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fragment reached again after a back press is already added, and adding it twice
            // would throw.
            if (!currentFragment.isAdded()) {
                transaction.add(IdRes4.container, currentFragment);
            }
            transaction.hide(prevFragment)
                    .show(currentFragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            EpassportLogger.log("CustomerFindManagerActivity", "epassport CustomerFindManagerActivity onCreate savedInstanceState != null");
            finish();
        }
        // The layout is inflated after requesting no title, and every findViewById below must run
        // before the setup calls that use those views.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes2.customer_find_activity);
        readCustomerInfo();
        actionBar = findViewById(IdRes4.title_bar);
        stepView = findViewById(IdRes4.step_view);
        tipsView = findViewById(IdRes4.tv_tips);
        setupActionBar();
        initView();
        setupStepView();
        setupFragments();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, so the default back handling never runs and handleBack
        // decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        EpassportLogger.log("CustomerFindManagerActivity", "epassport CustomerFindManagerActivity onSaveInstanceState");

    }

    @Override
    public void setTitle(int titleId) {
        actionBar.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    private void onNavClick(View view) {
        handleBack();
    }

    @Override
    public void onPrevious() {
        handleBack();
    }
}
