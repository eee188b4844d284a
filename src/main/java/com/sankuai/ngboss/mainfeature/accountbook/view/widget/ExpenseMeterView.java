/*
 * Entry view for a meter-based expense. It inflates its binding once; bindModel then stores a
 * MeterCharge and redraws from it. refreshViews copies the quantity text into the amount field and
 * picks the title by charge subtype, and updateMeterItems rebuilds one line row per detail item.
 * The amount field does not show the soft keyboard. Tapping the unit label or focusing the field
 * calls onEditModel instead, so that callback must be set before the user can do either.
 * setEditableToFalse turns both entry points off.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view.widget;

import kotlin.Unit;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.mainfeature.accountbook.model.MeterCharge;
import com.sankuai.ngboss.ui.line.NGLineTextView;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ExpenseMeterViewBinding;
import unnamed.ExpenseNode;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResultSupplier;
import unnamed.ShareException;
import unnamed.StringRes3;

/**
 * 抄表类费用录入View
 */
public final class ExpenseMeterView extends FrameLayout {

    @NotNull
    private ExpenseMeterViewBinding binding;

    /**
     * One layout params object, full width and wrap-content height, shared by every detail row
     * added to the container.
     */
    @NotNull
    private final LinearLayout.LayoutParams layoutParams;

    /**
     * Set only by bindModel. Each reader throws an uninitialized-property error if it is still
     * null.
     */
    private MeterCharge model;

    /**
     * Called when the user starts editing, and read through getOnEditModel, which throws if this
     * was never set.
     */
    public ResultSupplier<Unit> onEditModel;

    @JvmOverloads
    public ExpenseMeterView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public ExpenseMeterView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @JvmOverloads
    public ExpenseMeterView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        ExpenseMeterViewBinding expenseMeterViewBindingInflate = ExpenseMeterViewBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(expenseMeterViewBindingInflate, "inflate(...)");
        this.binding = expenseMeterViewBindingInflate;
        this.layoutParams = new LinearLayout.LayoutParams(-1, -2);
        this.binding.unitLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExpenseMeterView.onEditClick(ExpenseMeterView.this, view);
            }
        });
        // The field can gain focus without showing the soft keyboard.
        NgKeyboardUtils.setShowSoftInputOnFocus(this.binding.amountInput, false);
        this.binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    ExpenseMeterView.getBinding(ExpenseMeterView.this).amountInput.setSelection(editable.length());
                }
            }
        });
        // Only gaining focus calls onEditModel; losing focus does nothing.
        this.binding.amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                ExpenseMeterView.onEditFocusChange(ExpenseMeterView.this, view, hasFocus);
            }
        });
    }

    /**
     * The mask marks which arguments take defaults: bit 2 sets the attribute set to null, and bit
     * 4 sets defStyleAttr to 0. The one-argument constructor passes 6 to default both.
     */
    public ExpenseMeterView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private static final void onEditClick(ExpenseMeterView expenseMeterView, View view) {
        expenseMeterView.getOnEditModel().invoke();
    }

    private static final void onEditFocusChange(ExpenseMeterView expenseMeterView, View view, boolean hasFocus) {
        if (hasFocus) {
            expenseMeterView.getOnEditModel().invoke();
        }
    }

    public static final ExpenseMeterViewBinding getBinding(ExpenseMeterView expenseMeterView) {
        return expenseMeterView.binding;
    }

    /**
     * Returns the callback, or throws UninitializedPropertyAccessException if it was never set;
     * the trailing return null is never reached.
     */
    @NotNull
    public final ResultSupplier<Unit> getOnEditModel() {
        ResultSupplier<Unit> resultSupplier = onEditModel;
        if (resultSupplier != null) {
            return resultSupplier;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onEditModel");
        return null;
    }

    public final void setOnEditModel(@NotNull ResultSupplier<Unit> resultSupplier) {
        Intrinsics.checkNotNullParameter(resultSupplier, "<set-?>");
        this.onEditModel = resultSupplier;
    }

    /**
     * Requires model to be set, which bindModel does before calling this.
     */
    private final void refreshViews() {
        MeterCharge meterCharge = this.model;
        MeterCharge meterCharge2 = null;
        if (meterCharge == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mExpenseMeterModel");
            meterCharge = null;
        }
        // A non-empty quantity text is written into the field; otherwise the field is cleared, so
        // a value from a previously bound model does not remain.
        if (!meterCharge.isQuantityTextEmpty()) {
            EditText editText = this.binding.amountInput;
            MeterCharge meterCharge3 = this.model;
            if (meterCharge3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mExpenseMeterModel");
                meterCharge3 = null;
            }
            editText.setText(meterCharge3.getQuantityText());
        } else {
            this.binding.amountInput.getEditableText().clear();
        }
        MeterCharge meterCharge4 = this.model;
        if (meterCharge4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mExpenseMeterModel");
        } else {
            meterCharge2 = meterCharge4;
        }
        // Quantity charges and reading charges get different titles, and any other MeterCharge
        // subtype throws ShareException.
        if (meterCharge2 instanceof MeterCharge.QuantityCharge) {
            this.binding.title.setText(StringRes3.ng_account_book_meter);
        } else {
            if (!(meterCharge2 instanceof MeterCharge.ReadingCharge)) {
                throw new ShareException();
            }
            this.binding.title.setText(StringRes3.ng_account_book_meter_read);
        }
    }

    /**
     * Stores the model first because both refresh steps read it, then updates the amount and title
     * and rebuilds the detail rows.
     */
    public final void bindModel(@NotNull MeterCharge expenseMeterModel) {
        Intrinsics.checkNotNullParameter(expenseMeterModel, "expenseMeterModel");
        this.model = expenseMeterModel;
        refreshViews();
        updateMeterItems();
    }

    private final void updateMeterItems() {
        // Old rows are removed first, so rebinding replaces the rows rather than appending to
        // them; an empty detail list leaves the container empty.
        this.binding.container.removeAllViews();
        MeterCharge meterCharge = this.model;
        if (meterCharge == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mExpenseMeterModel");
            meterCharge = null;
        }
        for (ExpenseNode expenseNode : meterCharge.getDetailItems()) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            NGLineTextView nGLineTextView = new NGLineTextView(context);
            nGLineTextView.setNgLineText(expenseNode.getDescription());
            nGLineTextView.setNgLineValue(expenseNode.getValue());
            nGLineTextView.setLayoutParams(this.layoutParams);
            this.binding.container.addView(nGLineTextView);
        }
    }

    /**
     * Disables the amount field and makes the unit label unclickable, so taps on either no longer
     * start editing.
     */
    public final void setEditableToFalse() {
        this.binding.amountInput.setEnabled(false);
        this.binding.unitLabel.setClickable(false);
    }
}
