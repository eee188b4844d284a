package com.sankuai.ngboss.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayDetailTO;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Views of the foreign-currency pay-method page (ng_foreign_currency_fragment): the currency, the
 * rate, the income note, the three switches and the save button. The shown currency name follows
 * the payment set with setPayDetailTO.
 */
public final class ForeignCurrencyBinding {

    @NonNull
    private final View root;

    @NonNull
    public final NGSingleLineView ngForeignConcurrencyName;

    @NonNull
    public final NGSingleLineEditView ngForeignConcurrencyRate;

    @NonNull
    public final NGSingleLineQuestionMarkView ngPayMethodPropertyIncome;

    @NonNull
    public final NGSwitchLineView ngForeignPosDisplay;

    @NonNull
    public final NGSwitchLineView ngPayMethodPropertyCanRisePoints;

    @NonNull
    public final NGSwitchLineView ngPayMethodPropertyCanInvoice;

    @NonNull
    public final Button ngSave;

    private ForeignCurrencyBinding(@NonNull View root) {
        this.root = root;
        ngForeignConcurrencyName = root.findViewById(R.id.ng_foreign_concurrency_name);
        ngForeignConcurrencyRate = root.findViewById(R.id.ng_foreign_concurrency_rate);
        ngPayMethodPropertyIncome = root.findViewById(R.id.ng_pay_method_property_income);
        ngForeignPosDisplay = root.findViewById(R.id.ng_foreign_pos_display);
        ngPayMethodPropertyCanRisePoints = root.findViewById(R.id.ng_pay_method_property_can_rise_points);
        ngPayMethodPropertyCanInvoice = root.findViewById(R.id.ng_pay_method_property_can_invoice);
        ngSave = root.findViewById(R.id.ng_save);
        NGSingleLineView.setTitle(ngForeignConcurrencyName, "外币类型");
        NGSingleLineEditView.setTitle(ngForeignConcurrencyRate, "汇率");
        NGSingleLineQuestionMarkView.setTitle(ngPayMethodPropertyIncome, "收款方式");
        ngPayMethodPropertyIncome.setDescription("计入收入");
        ngForeignPosDisplay.setTitle("POS显示");
        ngPayMethodPropertyCanRisePoints.setTitle("参与集客积分");
        ngPayMethodPropertyCanInvoice.setTitle("可开发票");
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Shows the payment's currency name (empty until one is chosen).
     */
    public void setPayDetailTO(@Nullable PayDetailTO payDetailTO) {
        PayDetailTO.Payment payment = payDetailTO == null ? null : payDetailTO.payment;
        ngForeignConcurrencyName.setText(payment == null || payment.name == null ? "" : payment.name);
    }

    /**
     * The page's handlers are set on the views directly, so the page is not kept.
     */
    public void setFragment(@Nullable Object fragment) {
    }

    /**
     * The layout binds no live data, so the owner is not kept.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    }

    /**
     * Inflates the page into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static ForeignCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_foreign_currency_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ForeignCurrencyBinding(root);
    }
}
