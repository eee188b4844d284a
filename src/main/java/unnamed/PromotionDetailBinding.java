/*
 * Binds the execution rule settings screen to two layout variables: rule, a
 * PromotionExecutionRuleSettingFragment, and checked. setFragment stores the fragment, marks flag
 * 1 and requests a rebind. executeBindings then reads the fragment's state to set texts,
 * visibility and enabled state on the channel-one options (open table, order, apply and checkout
 * time) and on the channel-two option. The first pass, marked by flag 4 from invalidateAll, also
 * attaches seven click listeners whose fixed ids come back through onItemClick and are routed to
 * the fragment. setIsTypeThree only stores checked and marks nothing, so changing checked never
 * causes a rebind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class PromotionDetailBinding
extends PromotionExecutionRuleBinding
implements ClickListenerAdapter.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView mTitle;
    @NonNull
    private final TextView mSubtitle;
    @NonNull
    private final TextView mEndTime;
    @NonNull
    private final TextView mStartTime;
    @NonNull
    private final View mDivider;
    @NonNull
    private final TextView mNote;
    @NonNull
    private final Button mConfirmButton;
    @NonNull
    private final TextView mFirstLabel;
    @NonNull
    private final TextView mSecondLabel;
    @NonNull
    private final TextView mThirdLabel;
    @Nullable
    private final View.OnClickListener mSecondApplyListener;
    @Nullable
    private final View.OnClickListener mOrderTimeListener;
    @Nullable
    private final View.OnClickListener mApplyTimeListener;
    @Nullable
    private final View.OnClickListener mCheckoutTimeListener;
    @Nullable
    private final View.OnClickListener mClearListener;
    @Nullable
    private final View.OnClickListener mBaseCheckoutListener;
    @Nullable
    private final View.OnClickListener mOpenTableListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The scroll view is the only view located by id; its slot is 20, the last of the 21.
        sViewsWithIds.put(ViewIds8.scroll_view, 20);
    }

    public PromotionDetailBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View object) {
        // 21 slots: the root at 0, the tagged views at 1 to 19, and the scroll view at 20.
        this(dataBindingComponent, (View)object, ViewDataBinding.mapBindings(dataBindingComponent, (View)object, 21, sIncludes, sViewsWithIds));
    }

    private PromotionDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] arrobject) {
        super(dataBindingComponent, view, 0, (TextView)arrobject[3], (TextView)arrobject[2], (LinearLayout)arrobject[11], (LinearLayout)arrobject[12], (LinearLayout)arrobject[5], (LinearLayout)arrobject[8], (LinearLayout)arrobject[18], (TextView)arrobject[13], (TextView)arrobject[4], (ScrollView)arrobject[20]);
        // -1 sets every bit, so hasPendingBindings reports true until the first pass.
        this.mDirtyFlags = -1;
        this.modeTipText.setTag(null);
        this.linkTipText.setTag(null);
        this.applyTimeOption.setTag(null);
        this.checkoutTimeOption.setTag(null);
        this.openTableTimeOption.setTag(null);
        this.orderTimeOption.setTag(null);
        this.alwaysSelectedOption.setTag(null);
        this.mRoot = (LinearLayout)arrobject[0];
        this.mRoot.setTag(null);
        this.mTitle = (TextView)arrobject[1];
        this.mTitle.setTag(null);
        this.mSubtitle = (TextView)arrobject[10];
        this.mSubtitle.setTag(null);
        this.mEndTime = (TextView)arrobject[14];
        this.mEndTime.setTag(null);
        this.mStartTime = (TextView)arrobject[15];
        this.mStartTime.setTag(null);
        this.mDivider = (View)arrobject[16];
        this.mDivider.setTag(null);
        this.mNote = (TextView)arrobject[17];
        this.mNote.setTag(null);
        this.mConfirmButton = (Button)arrobject[19];
        this.mConfirmButton.setTag(null);
        this.mFirstLabel = (TextView)arrobject[6];
        this.mFirstLabel.setTag(null);
        this.mSecondLabel = (TextView)arrobject[7];
        this.mSecondLabel.setTag(null);
        this.mThirdLabel = (TextView)arrobject[9];
        this.mThirdLabel.setTag(null);
        this.startTime.setTag(null);
        this.manCheckoutTip.setTag(null);
        this.setRootTag(view);
        // Each listener carries the id that onItemClick switches on: 1 open table, 2 order, 3
        // apply and 4 checkout time for channel one, 5 base checkout tip, 6 apply time for channel
        // two, and 7 confirm.
        this.mSecondApplyListener = new ClickListenerAdapter(this, 6);
        this.mOrderTimeListener = new ClickListenerAdapter(this, 2);
        this.mApplyTimeListener = new ClickListenerAdapter(this, 3);
        this.mCheckoutTimeListener = new ClickListenerAdapter(this, 4);
        this.mClearListener = new ClickListenerAdapter(this, 7);
        this.mBaseCheckoutListener = new ClickListenerAdapter(this, 5);
        this.mOpenTableListener = new ClickListenerAdapter(this, 1);
        // Sets flag 4, so the first pass attaches the listeners as well as the rule-driven state.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 lies inside the mask 5 as well, so a full invalidate recomputes every rule-derived
            // view and also reattaches the listeners.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public final void onItemClick(int n, View view) {
        switch (n) {
            case 7: {
                boolean bl = this.rule != null;
                if (!bl) break;
                this.rule.confirm();
                break;
            }
            case 6: {
                boolean bl = this.rule != null;
                if (!bl) break;
                // The only case that passes channel 2; ids 1 to 4 all pass channel 1, each with
                // its own time basis.
                this.rule.applyRuleType(2, TimeBasis.APPLY_TIME);
                break;
            }
            case 5: {
                boolean bl = this.rule != null;
                if (!bl) break;
                // Shows the version tip for the base checkout time instead of changing the rule
                // type.
                this.rule.showVersionTip(StoreFeatureSwitch.BASE_CHECKOUT_TIME);
                break;
            }
            case 4: {
                boolean bl = this.rule != null;
                if (!bl) break;
                this.rule.applyRuleType(1, TimeBasis.CHECKOUT_TIME);
                break;
            }
            case 3: {
                boolean bl = this.rule != null;
                if (!bl) break;
                this.rule.applyRuleType(1, TimeBasis.APPLY_TIME);
                break;
            }
            case 2: {
                boolean bl = this.rule != null;
                if (!bl) break;
                this.rule.applyRuleType(1, TimeBasis.ORDER_TIME);
                break;
            }
            case 1: {
                boolean bl = this.rule != null;
                if (!bl) break;
                this.rule.applyRuleType(1, TimeBasis.OPEN_TABLE_TIME);
            }
        }
        return;
    }

    @Override
    public void setIsTypeThree(@Nullable Boolean bl) {
        // Sets no dirty flag and notifies nothing, and executeBindings never reads checked, so
        // this value is only stored.
        this.checked = bl;
    }

    @Override
    public void setFragment(@Nullable PromotionExecutionRuleSettingFragment promotionExecutionRuleSettingFragment) {
        this.rule = promotionExecutionRuleSettingFragment;
        synchronized (this) {
            // Flag 1 marks the rule-derived views; executeBindings tests mask 5, which is flag 1
            // or flag 4.
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(BR.rule);
        // The new fragment only reaches the views on the next executeBindings, so it must be set
        // before the view is shown or the views keep their defaults.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setFragment arriving during this pass
            // sets its bit again and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local, so a setFragment call during the pass cannot change the fragment
        // halfway through it.
        PromotionExecutionRuleSettingFragment promotionExecutionRuleSettingFragment = this.rule;
        String channelNamesOne = null;
        boolean channelOneEnabled;
        int ruleDescVisibility;
        int endTimeVisibility;
        boolean editable;
        int channelTwoVisibility;
        int ruleNameVisibility;
        int channelOneVisibility;
        int startTimeVisibility;
        String modeDescription;
        boolean channelTwoEnabled;
        String channelNamesTwo;
        // When neither flag 1 nor flag 4 is set, the defaults in the else branch are never
        // applied, because the view updates below test the same mask.
        if ((dirtyFlags & 5) != 0) {
            boolean posTypeTwo;
            boolean manCheckoutMode;
            boolean versionLocked;
            boolean showModeTip;
            if (promotionExecutionRuleSettingFragment != null) {
                posTypeTwo = promotionExecutionRuleSettingFragment.isPosTypeTwo();
                manCheckoutMode = promotionExecutionRuleSettingFragment.isManCheckoutMode();
                channelNamesOne = promotionExecutionRuleSettingFragment.getChannelNames(1);
                editable = promotionExecutionRuleSettingFragment.isNotTypeTwo();
                channelNamesTwo = promotionExecutionRuleSettingFragment.getChannelNames(2);
                versionLocked = promotionExecutionRuleSettingFragment.isVersionLocked(StoreFeatureSwitch.BASE_CHECKOUT_TIME);
                modeDescription = promotionExecutionRuleSettingFragment.getModeDescription();
                channelTwoEnabled = promotionExecutionRuleSettingFragment.isChannelEnabled(2);
                showModeTip = promotionExecutionRuleSettingFragment.shouldShowModeTip();
                channelOneEnabled = promotionExecutionRuleSettingFragment.isChannelEnabled(1);
            } else {
                channelNamesTwo = null;
                modeDescription = null;
                channelOneEnabled = false;
                posTypeTwo = false;
                manCheckoutMode = false;
                channelTwoEnabled = false;
                versionLocked = false;
                editable = false;
                showModeTip = false;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= posTypeTwo ? 65536 : 32768;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= manCheckoutMode ? 256 : 128;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= versionLocked ? 4096 : 2048;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= channelTwoEnabled ? 16384 : 8192;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= showModeTip ? 1024 : 512;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= channelOneEnabled ? (16 | 64) : (8 | 32);
            }
            // 0 is View.VISIBLE and 8 is View.GONE.
            ruleDescVisibility = posTypeTwo ? 0 : 8;
            endTimeVisibility = manCheckoutMode ? 0 : 8;
            channelTwoVisibility = channelTwoEnabled ? 0 : 8;
            ruleNameVisibility = showModeTip ? 0 : 8;
            channelOneVisibility = channelOneEnabled ? 0 : 8;
            // Unlike the others, startTime uses 4, View.INVISIBLE, when not locked, so it keeps
            // its space in the layout.
            startTimeVisibility = versionLocked ? 0 : 4;
        } else {
            channelNamesTwo = null;
            modeDescription = null;
            channelOneEnabled = false;
            ruleDescVisibility = 0;
            editable = false;
            ruleNameVisibility = 0;
            channelOneVisibility = 0;
            channelTwoVisibility = 0;
            channelTwoEnabled = false;
            endTimeVisibility = 0;
            startTimeVisibility = 0;
        }
        int dividerVisibility;
        if ((dirtyFlags & 5) != 0) {
            // the divider is only shown when both channels are enabled
            if (!channelOneEnabled) {
                // From here on, channelTwoEnabled means both channels are enabled.
                // channelTwoVisibility was already computed from channel two alone, so with
                // channel one off and channel two on the divider is GONE while
                // alwaysSelectedOption and mNote stay visible.
                channelTwoEnabled = false;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= channelTwoEnabled ? 262144 : 131072;
            }
            dividerVisibility = channelTwoEnabled ? 0 : 8;
        } else {
            dividerVisibility = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            // All rule-derived writes happen together, only on a pass that has flag 1 or flag 4
            // set.
            TextViewBindingAdapter.setText(this.modeTipText, modeDescription);
            this.modeTipText.setVisibility(ruleNameVisibility);
            this.linkTipText.setVisibility(ruleDescVisibility);
            this.applyTimeOption.setVisibility(channelOneVisibility);
            // editable comes from isNotTypeTwo and sets the enabled state of the checkout, open
            // table and order options and the labels; applyTimeOption and alwaysSelectedOption are
            // given no enabled state here.
            this.checkoutTimeOption.setEnabled(editable);
            this.checkoutTimeOption.setVisibility(channelOneVisibility);
            this.openTableTimeOption.setEnabled(editable);
            this.openTableTimeOption.setVisibility(channelOneVisibility);
            this.orderTimeOption.setEnabled(editable);
            this.orderTimeOption.setVisibility(channelOneVisibility);
            this.alwaysSelectedOption.setVisibility(channelTwoVisibility);
            // mTitle takes channel one's names and shares channel one's visibility, while mNote
            // below does the same for channel two.
            TextViewBindingAdapter.setText(this.mTitle, channelNamesOne);
            this.mTitle.setVisibility(channelOneVisibility);
            this.mSubtitle.setEnabled(editable);
            this.mEndTime.setEnabled(editable);
            this.mStartTime.setEnabled(editable);
            this.mDivider.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.mNote, channelNamesTwo);
            this.mNote.setVisibility(channelTwoVisibility);
            this.mFirstLabel.setEnabled(editable);
            this.mSecondLabel.setEnabled(editable);
            this.mThirdLabel.setEnabled(editable);
            this.startTime.setVisibility(startTimeVisibility);
            this.manCheckoutTip.setVisibility(endTimeVisibility);
        }
        // The listeners are final fields, so attaching them once on a full invalidate is enough;
        // setFragment alone, which sets only flag 1, does not reattach them.
        if ((dirtyFlags & 4) != 0) {
            this.applyTimeOption.setOnClickListener(this.mApplyTimeListener);
            this.checkoutTimeOption.setOnClickListener(this.mCheckoutTimeListener);
            this.openTableTimeOption.setOnClickListener(this.mOpenTableListener);
            this.orderTimeOption.setOnClickListener(this.mOrderTimeListener);
            this.alwaysSelectedOption.setOnClickListener(this.mSecondApplyListener);
            this.mConfirmButton.setOnClickListener(this.mClearListener);
            this.startTime.setOnClickListener(this.mBaseCheckoutListener);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.checked == variableId) {
            // The variable is cast before it is stored, so an object of the wrong type throws
            // ClassCastException, while null is passed through.
            setIsTypeThree((Boolean) variable);
        } else if (BR.rule == variableId) {
            setFragment((PromotionExecutionRuleSettingFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
