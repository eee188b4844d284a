package com.sankuai.ngboss.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.setting.model.Businesses;
import com.sankuai.ngboss.mainfeature.setting.view.SelectLimitTimeFragment;

/**
 * Views of the deposit refund limit page (ng_store_limit_time_fragment): the two refund rules, the
 * day count of the second rule and the confirm button.
 */
public final class NgStoreLimitTimeFragmentBinding {

    @NonNull
    private final View root;

    @NonNull
    public final CheckedTextView ngLimitRefundRuleBusinessDay;

    @NonNull
    public final CheckedTextView ngLimitRefundRuleDays;

    @NonNull
    public final EditText ngLimitRefundDepositDays;

    @NonNull
    public final Button ngLimitRefundConfirm;

    @Nullable
    private Businesses.DepositSettingTO depositSetting;

    private NgStoreLimitTimeFragmentBinding(@NonNull View root) {
        this.root = root;
        ngLimitRefundRuleBusinessDay = root.findViewById(R.id.ng_limit_refund_rule_business_day);
        ngLimitRefundRuleDays = root.findViewById(R.id.ng_limit_refund_rule_days);
        ngLimitRefundDepositDays = root.findViewById(R.id.ng_limit_refund_deposit_days);
        ngLimitRefundConfirm = root.findViewById(R.id.ng_limit_refund_confirm);
        // The day count typed in goes into the shown setting.
        ngLimitRefundDepositDays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (depositSetting != null) {
                    depositSetting.setLimitRefundDepositDaysStr(s.toString());
                }
            }
        });
    }

    /**
     * Inflates ng_store_limit_time_fragment into parent (attached when attachToParent is true).
     */
    @NonNull
    public static NgStoreLimitTimeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new NgStoreLimitTimeFragmentBinding(inflater.inflate(R.layout.ng_store_limit_time_fragment, parent, attachToParent));
    }

    /**
     * The layout observes no live data, so the owner is not kept.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    }

    /**
     * Sends the rule rows' and the confirm button's clicks to the page.
     */
    public void setFragment(@NonNull SelectLimitTimeFragment fragment) {
        ngLimitRefundRuleBusinessDay.setOnClickListener(
                v -> fragment.applyRefundRule(Businesses.DepositSettingTO.AFTER_BUSINESS_DAY_NO_REFUND));
        ngLimitRefundRuleDays.setOnClickListener(
                v -> fragment.applyRefundRule(Businesses.DepositSettingTO.AFTER_A_FEW_DAY_NO_REFUND));
        ngLimitRefundConfirm.setOnClickListener(v -> fragment.confirmSelection());
    }

    /**
     * Shows the setting: the chosen rule checked and its day count (empty when none is set).
     */
    public void setDepositSetting(@Nullable Businesses.DepositSettingTO setting) {
        depositSetting = setting;
        int rule = setting == null ? 0 : setting.getLimitRefundDepositRule();
        ngLimitRefundRuleBusinessDay.setChecked(rule == Businesses.DepositSettingTO.AFTER_BUSINESS_DAY_NO_REFUND);
        ngLimitRefundRuleDays.setChecked(rule == Businesses.DepositSettingTO.AFTER_A_FEW_DAY_NO_REFUND);
        Integer days = setting == null ? null : setting.getLimitRefundDepositDays();
        String text = days == null ? "" : String.valueOf(days);
        if (!TextUtils.equals(text, ngLimitRefundDepositDays.getText())) {
            ngLimitRefundDepositDays.setText(text);
        }
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
