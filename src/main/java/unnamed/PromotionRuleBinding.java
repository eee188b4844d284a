/*
 * Binds an Nth-item promotion rule and a checked flag to a rule-editing layout, and feeds the
 * user's edits back. Each setter marks dirty bits and requests a rebind. executeBindings snapshots
 * those bits and pushes the rule's texts, switch state and visibilities to the views. Two change
 * listeners copy typed threshold and value text back into whichever rule is bound. The checked
 * flag only controls whether the single line is editable. Fixed titles and the text listeners are
 * installed once, on a full invalidation.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public class PromotionRuleBinding extends NthDiscountHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the three description TextViews are looked up by id, at indices 7, 8 and 9 of the
        // ten-slot bindings array.
        sViewsWithIds.put(R.id.ng_value_first_description, 7);
        sViewsWithIds.put(R.id.ng_value_second_description, 8);
        sViewsWithIds.put(R.id.ng_header_description, 9);
    }

    @NonNull
    private final LinearLayout mRoot;
    // 0x1: state, 0x2: checked, 0x4: invalidate all, 0x8/0x10: sameGoods
    private long mDirtyFlags = -1L;

    public PromotionRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects ten views; the private constructor passes indices 1 to 9 to the
        // superclass and keeps index 0 as the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PromotionRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (NGSwitchLineView) bindings[5]
                , (View) bindings[6]
                , (NGSingleLineQuestionMarkView) bindings[2]
                , (EditText) bindings[3]
                , (TextView) bindings[9]
                , (EditText) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (NGSingleLineView) bindings[1]
        );
        this.switchLine.setTag(null);
        this.divider.setTag(null);
        this.questionLine.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.nameInput.setTag(null);
        this.valueInput.setTag(null);
        this.singleLine.setTag(null);
        setRootTag(root);
        // The listener fields are initialised before this constructor body runs, so the full
        // rebind requested here attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The -1 start value counts as pending until the first binding pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 selects both the 0x5 and the 0x6 branches, so every view is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field-change callbacks never request a rebind.
        return false;
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            // Bit 0x2 affects only the single line's editable flag in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable NthPromotionRule state) {
        this.state = state;
        synchronized (this) {
            // Bit 0x1 refreshes every view that depends on the state, but not the editable flag.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps setter calls made during this pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // state
        NthPromotionRule state = this.state;
        // checked
        Boolean checked = this.checked;
        // state.getPromotionType()
        String promotionType;
        // state.getNthValueStr()
        String stateGetNthValueStr;
        // state.getNthDescription()
        String stateGetNthDescription;
        // state.getNthThresholdStr()
        String stateGetNthThresholdStr;
        // state.getDishRuleStr()
        String stateGetDishRuleStr;
        // state.sameGoods() ? View.GONE : View.VISIBLE
        int switchLineVisibility;
        // state.getCalRule()
        boolean stateGetCalRule;
        // Runs when the state changed or on a full invalidation. A null state yields null texts,
        // an off switch and sameGoods false, which leaves the switch line and divider visible.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean sameGoods;
            if (state != null) {
                promotionType = state.getPromotionType();
                stateGetNthValueStr = state.getNthValueStr();
                stateGetNthDescription = state.getNthDescription();
                stateGetNthThresholdStr = state.getNthThresholdStr();
                sameGoods = state.sameGoods();
                stateGetCalRule = state.getCalRule();
                stateGetDishRuleStr = state.getDishRuleStr();
            } else {
                stateGetDishRuleStr = null;
                promotionType = null;
                stateGetNthValueStr = null;
                stateGetNthDescription = null;
                stateGetNthThresholdStr = null;
                sameGoods = false;
                stateGetCalRule = false;
            }
            // 0x8 and 0x10 only record the sameGoods outcome locally; nothing below reads them.
            if ((dirtyFlags & 0x5L) != 0) {
                if (sameGoods) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read state.sameGoods() ? View.GONE : View.VISIBLE
            switchLineVisibility = ((sameGoods) ? (View.GONE) : (View.VISIBLE));
        } else {
            // These defaults are never applied, because the view updates below use the same 0x5
            // test.
            stateGetDishRuleStr = null;
            promotionType = null;
            stateGetNthValueStr = null;
            stateGetNthDescription = null;
            stateGetNthThresholdStr = null;
            stateGetCalRule = false;
            switchLineVisibility = 0;
        }
        // checked unboxed, false when null
        boolean singleLineEditable = (dirtyFlags & 0x6L) != 0 ? ViewDataBinding.safeUnbox(checked) : false;

        if ((dirtyFlags & 0x5L) != 0) {
            // The divider shares the switch line's visibility, so both disappear together when
            // sameGoods is true.
            this.switchLine.setVisibility(switchLineVisibility);
            NGSwitchLineView.setSwitch(this.switchLine, stateGetCalRule);
            this.divider.setVisibility(switchLineVisibility);
            NGSingleLineQuestionMarkView.setDescription(this.questionLine, stateGetNthDescription);
            NGSingleLineQuestionMarkView.setText(this.questionLine, stateGetDishRuleStr);
            TextViewBindingAdapter.setText(this.nameInput, stateGetNthThresholdStr);
            TextViewBindingAdapter.setText(this.valueInput, stateGetNthValueStr);
            NGSingleLineView.setText(this.singleLine, promotionType);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Titles, bold text, switchability and the text listeners do not depend on the inputs,
            // so they are set only on a full invalidation.
            NGSwitchLineView.setTextBold(this.switchLine, true);
            NGSwitchLineView.setSwitchable(this.switchLine, true);
            NGSwitchLineView.setTitle(this.switchLine, "从最低价菜品享受优惠");
            NGSingleLineQuestionMarkView.setTitle(this.questionLine, "菜品规则");
            // Each input gets its own change listener, which copies the input's text into the
            // bound rule.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nthThresholdWatcher);
            TextViewBindingAdapter.setTextWatcher(this.valueInput, null, null, null, this.nthValueWatcher);
            NGSingleLineView.setTitle(this.singleLine, "第N份优惠规则");
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: checked null or false makes the single line non-editable, while
            // Boolean.TRUE makes it editable.
            NGSingleLineView.setEditable(this.singleLine, singleLineEditable);
        }
    }

    // Listeners
    private ChangeListener nthThresholdWatcher = new ChangeListener() {
		@Override
		public void onChange() {
		    String promotionRuleNth = TextViewBindingAdapter.getTextString(nameInput);

		    // state is read at change time, so edits go to whichever rule is bound now.
		    NthPromotionRule newState = PromotionRuleBinding.this.state;
		    boolean stateJavaLangObjectNull = (newState) != (null);
		    // With no rule bound, the typed text is dropped rather than stored.
		    if (stateJavaLangObjectNull) {
		        newState.setNthThresholdStr(promotionRuleNth);
		    }
		}
	};

    /**
     * Mirrors nthThresholdWatcher for the value input, writing through setNthValueStr instead.
     */
    private ChangeListener nthValueWatcher = new ChangeListener() {
		@Override
		public void onChange() {
		    String promotionRuleNth = TextViewBindingAdapter.getTextString(valueInput);

		    NthPromotionRule newState = PromotionRuleBinding.this.state;
		    boolean stateJavaLangObjectNull = (newState) != (null);
		    if (stateJavaLangObjectNull) {
		        newState.setNthValueStr(promotionRuleNth);
		    }
		}
	};

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type for a matched id fails the cast with ClassCastException.
        if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (BR.state == variableId) {
            setState((NthPromotionRule) variable);
        } else {
            return false;
        }
        return true;
    }
}
