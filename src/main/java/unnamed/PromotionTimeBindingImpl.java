/*
 * Data binding for the promotion time-editing layout, with two variables: campaign, a
 * StoreCampaignTO, and rule, a PromotionTimeFragment held in timeFragment. The constructor maps 19
 * views, clears their layout tags and creates six click listeners, then marks everything dirty.
 * Setters store a variable, set its dirty bit and request a rebind. executeBindings later takes
 * and clears the flags under the lock and updates only the view groups those bits cover. Clicks go
 * to onItemClick, which forwards each listener id to a method of the current rule, if one is set.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class PromotionTimeBindingImpl extends PromotionEditTimeViewBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expressions, mapped to slots 12 to 18 of the 19-slot
        // array that mapBindings fills; slots 0 to 11 are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_ll_promotion_edit_common_view, 12);
        sViewsWithIds.put(ViewIds8.ng_tv_menu_select, 13);
        sViewsWithIds.put(ViewIds8.ng_tv_promotion_time_title, 14);
        sViewsWithIds.put(ViewIds8.ng_rl_promotion_time_list, 15);
        sViewsWithIds.put(ViewIds8.ng_title, 16);
        sViewsWithIds.put(ViewIds8.ng_sub_title, 17);
        sViewsWithIds.put(ViewIds8.ng_ll_promotion_time_save, 18);
    }
    // views
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final Button button;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final View dividerBottom;
    @NonNull
    private final ConstraintLayout listLayout;
    @NonNull
    private final TextView subTitleView;
    // listeners
    @Nullable
    private final View.OnClickListener weeksClickListener;
    @Nullable
    private final View.OnClickListener dateTypeClickListener;
    @Nullable
    private final View.OnClickListener saveClickListener;
    @Nullable
    private final View.OnClickListener titleClickListener;
    @Nullable
    private final View.OnClickListener dateClickListener;
    @Nullable
    private final View.OnClickListener subTitleClickListener;

    /**
     * Dirty bits: 0x1 is campaign, 0x2 is rule and 0x4 is full rebind. The -1 start is replaced by
     * 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PromotionTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PromotionTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches; onFieldChange accordingly
        // never reports a change.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[18]
            , (RecyclerView) bindings[15]
            , (NGSingleLineView) bindings[3]
            , (NGSingleLineView) bindings[1]
            , (NGSingleLineView) bindings[4]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (RecyclerView) bindings[10]
            );
        this.root = (RelativeLayout) bindings[0];
        // Each setTag(null) clears the layout tag that mapBindings used to locate that view, so
        // the view's tag is free for app code.
        this.root.setTag(null);
        this.button = (Button) bindings[11];
        this.button.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.titleView = (TextView) bindings[6];
        this.titleView.setTag(null);
        this.dividerBottom = (View) bindings[7];
        this.dividerBottom.setTag(null);
        this.listLayout = (ConstraintLayout) bindings[8];
        this.listLayout.setTag(null);
        this.subTitleView = (TextView) bindings[9];
        this.subTitleView.setTag(null);
        this.rootLayout.setTag(null);
        this.startTimeLine.setTag(null);
        this.endTimeLine.setTag(null);
        this.repeatLine.setTag(null);
        this.weekList.setTag(null);
        setRootTag(root);
        // listeners
        this.weeksClickListener = new ClickListenerAdapter(this, 3);
        this.dateTypeClickListener = new ClickListenerAdapter(this, 1);
        this.saveClickListener = new ClickListenerAdapter(this, 6);
        this.titleClickListener = new ClickListenerAdapter(this, 4);
        this.dateClickListener = new ClickListenerAdapter(this, 2);
        this.subTitleClickListener = new ClickListenerAdapter(this, 5);
        // Only 0x4 is set here, but both the 0x5 and 0x6 masks include it, so the first
        // executeBindings applies the static setup, the campaign values and the rule values
        // together.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a setter or from invalidateAll, means executeBindings has
            // work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending 0x1 or 0x2 bits are replaced. 0x4 already
            // makes every group in executeBindings run, so none is lost.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // With no observable fields registered, no field change ever forces a rebind.
                return false;
        }
    }

    @Override
    public final void onItemClick(int callbackId, View callbackArg_0) {
        // timeFragment is read once into a local, so a concurrent setRule(null) cannot clear it between
        // the null check and the call. While no rule is set, every click is ignored.
        switch(callbackId) {
            // Id 1 is the endTimeLine listener; id 2 is startTimeLine, 3 is repeatLine, 4 is
            // titleView, 5 is subTitleView and 6 is the save button.
            case 1: {
                // localize variables for thread safety
                boolean ruleJavaLangObjectNull = false;
                PromotionTimeFragment rule = timeFragment;

                ruleJavaLangObjectNull = (rule) != (null);
                if (ruleJavaLangObjectNull) {
                    rule.showDateTypeDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean ruleJavaLangObjectNull = false;
                PromotionTimeFragment rule = timeFragment;

                ruleJavaLangObjectNull = (rule) != (null);
                if (ruleJavaLangObjectNull) {
                    rule.showDateRangePicker();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean ruleJavaLangObjectNull = false;
                PromotionTimeFragment rule = timeFragment;

                ruleJavaLangObjectNull = (rule) != (null);
                if (ruleJavaLangObjectNull) {
                    rule.showWeekdayPicker();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                boolean ruleJavaLangObjectNull = false;
                PromotionTimeFragment rule = timeFragment;

                ruleJavaLangObjectNull = (rule) != (null);
                if (ruleJavaLangObjectNull) {
                    rule.showAddTimeDialog();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                boolean ruleJavaLangObjectNull = false;
                PromotionTimeFragment rule = timeFragment;

                ruleJavaLangObjectNull = (rule) != (null);
                if (ruleJavaLangObjectNull) {
                    rule.showAddUnavailableDatePicker();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                boolean ruleJavaLangObjectNull = false;
                PromotionTimeFragment rule = timeFragment;

                ruleJavaLangObjectNull = (rule) != (null);
                if (ruleJavaLangObjectNull) {
                    rule.confirm();
                }
                break;
            }
        }
    }

    @Override
    public void setCampaign(@Nullable StoreCampaignTO Campaign) {
        // The field is written outside the lock; only the dirty bit is guarded, and
        // executeBindings reads the field after taking the bits.
        this.campaign = Campaign;
        synchronized(this) {
            // OR keeps any rule or full-rebind bits that are already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.campaign);
        super.requestRebind();
    }
    @Override
    public void setRule(@Nullable PromotionTimeFragment Rule) {
        this.timeFragment = Rule;
        synchronized(this) {
            // Bit 0x2 makes only the 0x6 group, the list visibility, recompute on the next pass,
            // unless 0x4 is also pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rule);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to 0 under the lock means a setter that runs during this pass
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int storeCampaignTOIsLimitDateViewGONEViewVISIBLE = 0;
        int ruleIsNotShowViewGONEViewVISIBLE = 0;
        int storeCampaignTOIsVipAndHindViewViewGONEViewVISIBLE = 0;
        // Working on local copies keeps one consistent pair of values for the whole pass, even if
        // a setter swaps a field meanwhile.
        StoreCampaignTO Campaign = campaign;
        PromotionTimeFragment rule = timeFragment;
        // mCampaign.isLimitDate()
        boolean CampaignIsLimitDate = false;
        // timeFragment.isNotShow()
        boolean ruleIsNotShow = false;
        // mCampaign.isVipAndHindView()
        boolean CampaignIsVipAndHindView = false;
        // mCampaign.getDateType()
        String CampaignDateType = null;
        // mCampaign.getLimitDate()
        String CampaignLimitDate = null;
        // mCampaign.getLimitWeekStr()
        String CampaignGetLimitWeekStr = null;

        // 0x5 is true for a campaign change or a full rebind. With a null campaign the defaults
        // hold: texts become null, the dividers and repeat line stay visible, and rootLayout is
        // hidden.
        if ((dirtyFlags & 0x5L) != 0) {


            if (Campaign != null) {
                CampaignGetLimitWeekStr = Campaign.getLimitWeekStr();
                CampaignLimitDate = Campaign.getLimitDate();
                CampaignDateType = Campaign.getDateType();
                CampaignIsVipAndHindView = Campaign.isVipAndHindView();
                CampaignIsLimitDate = Campaign.isLimitDate();
            }
        if((dirtyFlags & 0x5L) != 0) {
            if(CampaignIsVipAndHindView) {
                    // These higher bits record, in the local copy only, which visibility branch
                    // was chosen.
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(CampaignIsLimitDate) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }


            // mCampaign.isVipAndHindView() ? View.GONE : View.VISIBLE
            storeCampaignTOIsVipAndHindViewViewGONEViewVISIBLE = ((CampaignIsVipAndHindView) ? (View.GONE) : (View.VISIBLE));
            // mCampaign.isLimitDate() ? View.VISIBLE : View.GONE
            storeCampaignTOIsLimitDateViewGONEViewVISIBLE = ((CampaignIsLimitDate) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x6 is true for a rule change or a full rebind; a null rule counts as not hidden, so the
        // list and week views stay visible.
        if ((dirtyFlags & 0x6L) != 0) {


            if (rule != null) {
                // The rule's isVipAndHideView result is what hides listLayout and weekList further
                // down.
                ruleIsNotShow = rule.isVipAndHideView();
            }
        if((dirtyFlags & 0x6L) != 0) {
            if(ruleIsNotShow) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


            // timeFragment.isNotShow() ? View.GONE : View.VISIBLE
            ruleIsNotShowViewGONEViewVISIBLE = ((ruleIsNotShow) ? (View.GONE) : (View.VISIBLE));
        }
        // Only a full rebind (0x4) reattaches listeners and resets titles, hints and flags,
        // because none of these depend on campaign or rule. Example: after a lone setCampaign, the
        // flags are 0x1, so only the 0x5 group runs.
        if ((dirtyFlags & 0x4L) != 0) {

            this.button.setOnClickListener(saveClickListener);
            this.titleView.setOnClickListener(titleClickListener);
            this.subTitleView.setOnClickListener(subTitleClickListener);
            this.startTimeLine.setOnClickListener(dateClickListener);
            // The three lines get identical styling and differ only in their title string and
            // their listener.
            NGSingleLineView.setTextBold(this.startTimeLine, true);
            NGSingleLineView.setDescription(this.startTimeLine, "");
            NGSingleLineView.setHint(this.startTimeLine, "");
            NGSingleLineView.setQuestionVisible(this.startTimeLine, false);
            NGSingleLineView.setTag(this.startTimeLine, "");
            NGSingleLineView.setTitle(this.startTimeLine, this.startTimeLine.getResources().getString(StringRes3.ng_promotion_date));
            this.endTimeLine.setOnClickListener(dateTypeClickListener);
            NGSingleLineView.setTextBold(this.endTimeLine, true);
            NGSingleLineView.setDescription(this.endTimeLine, "");
            NGSingleLineView.setHint(this.endTimeLine, "");
            NGSingleLineView.setQuestionVisible(this.endTimeLine, false);
            NGSingleLineView.setTag(this.endTimeLine, "");
            NGSingleLineView.setTitle(this.endTimeLine, this.endTimeLine.getResources().getString(StringRes3.ng_promotion_date_type));
            this.repeatLine.setOnClickListener(weeksClickListener);
            NGSingleLineView.setTextBold(this.repeatLine, true);
            NGSingleLineView.setDescription(this.repeatLine, "");
            NGSingleLineView.setHint(this.repeatLine, "");
            NGSingleLineView.setQuestionVisible(this.repeatLine, false);
            NGSingleLineView.setTag(this.repeatLine, "");
            NGSingleLineView.setTitle(this.repeatLine, this.repeatLine.getResources().getString(StringRes3.ng_promotion_weeks));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.divider.setVisibility(storeCampaignTOIsVipAndHindViewViewGONEViewVISIBLE);
            this.dividerBottom.setVisibility(storeCampaignTOIsVipAndHindViewViewGONEViewVISIBLE);
            this.rootLayout.setVisibility(storeCampaignTOIsLimitDateViewGONEViewVISIBLE);
            NGSingleLineView.setText(this.startTimeLine, CampaignLimitDate);
            NGSingleLineView.setText(this.endTimeLine, CampaignDateType);
            this.repeatLine.setVisibility(storeCampaignTOIsVipAndHindViewViewGONEViewVISIBLE);
            NGSingleLineView.setText(this.repeatLine, CampaignGetLimitWeekStr);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.listLayout.setVisibility(ruleIsNotShowViewGONEViewVISIBLE);
            this.weekList.setVisibility(ruleIsNotShowViewGONEViewVISIBLE);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.campaign == variableId) {
            // The cast throws ClassCastException if the value for this id is not a
            // StoreCampaignTO; a null value is passed through.
            setCampaign((StoreCampaignTO) variable);
        } else if (BR.rule == variableId) {
            setRule((PromotionTimeFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
