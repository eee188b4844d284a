/*
 * Binds an OrderFullDiscountElementRuleTO to a rule item layout in both directions.
 * executeBindings pushes the rule's threshold and discount-rate strings into two EditTexts, and
 * text watchers write edits back into the current rule. dirtyFlags records what needs rebinding:
 * bit 1 for a new rule, bit 2 for a full invalidation. setRule and invalidateAll set bits and
 * request a rebind, and executeBindings consumes them. The private constructor maps the five
 * views, clears their tags and calls invalidateAll, so the first pass also installs the watchers.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO;

public class DiscountRuleBinding extends OrderFullDiscountRuleItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	@NonNull
	private final LinearLayout rootLayout;

	/**
	 * Runs on each text change of etDiscountRate and stores the text in whichever rule is bound at
	 * that moment. With no rule, the edit is dropped.
	 */
	private ChangeListener discountRateCallback = new ChangeListener() {
		@Override
		public void onChange() {
			String discountRateStr = TextViewBindingAdapter.getTextString(etDiscountRate);
			OrderFullDiscountElementRuleTO rule = mRule;
			if ((rule != null ? 1 : 0) != 0) {
				rule.setDiscountRateStr(discountRateStr);
			}
		}
	};

	private ChangeListener thresholdCallback = new ChangeListener() {
		@Override
		public void onChange() {
			String thresholdStr = TextViewBindingAdapter.getTextString(etThreshold);
			OrderFullDiscountElementRuleTO rule = mRule;
			if ((rule != null ? 1 : 0) != 0) {
				rule.setThresholdStr(thresholdStr);
			}
		}
	};

	/**
	 * Starts with every bit set; the constructor's invalidateAll then replaces it with 2.
	 */
	private long dirtyFlags = -1L;

	public DiscountRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so a pending rule bit is replaced. The value 2 still passes
			// the 0x3 test in executeBindings, so the field values are rebound too.
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public void setRule(@Nullable OrderFullDiscountElementRuleTO rule) {
		this.mRule = rule;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(BR.rule);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		// Flags are read and cleared under the lock, so a setRule arriving during binding sets
		// fresh bits for the next pass instead of being lost.
		long dirtyFlags = 0L;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		OrderFullDiscountElementRuleTO rule = mRule;
		String thresholdString = null;
		String discountRateString = null;
		// With no rule, both strings stay null, which clears the EditTexts.
		if ((dirtyFlags & 0x3L) != 0L) {
			if ((rule != null)) {
				thresholdString = rule.getThresholdStr();
				discountRateString = rule.getDiscountRateStr();
			}
		}
		if ((dirtyFlags & 0x3L) != 0L) {
			TextViewBindingAdapter.setText(this.etDiscountRate, discountRateString);
			TextViewBindingAdapter.setText(this.etThreshold, thresholdString);
		}
		// Watchers are installed only on a full invalidation, so a setRule alone (flag 1) keeps
		// the ones already attached.
		if ((dirtyFlags & 0x2L) != 0L) {
			TextViewBindingAdapter.setTextWatcher(this.etDiscountRate, null, null, null, discountRateCallback);
			TextViewBindingAdapter.setTextWatcher(this.etThreshold, null, null, null, thresholdCallback);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
		// No observable fields are tracked, so field changes never trigger a rebind.
		return false;
	}

	private DiscountRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Indices 3 and 4 come from the static sViewsWithIds map. Index 0 is the root layout, and
		// 1 and 2 are the two bound EditTexts.
		super(bindingComponent, root, 0, (ImageView) bindings[4], (EditText) bindings[2], (EditText) bindings[1],
				(TextView) bindings[3]);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.etDiscountRate.setTag(null);
		this.etThreshold.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	static {

		sViewsWithIds.put(ViewIds8.tv_title, 3);
		sViewsWithIds.put(ViewIds8.iv_delete, 4);
	}

	/**
	 * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (BR.rule == variableId) {
			setRule((OrderFullDiscountElementRuleTO) variable);
		} else {
			return false;
		}
		return true;
	}
}
